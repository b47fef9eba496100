/*
 * Collects the views of a cart screen from one root view, routes the empty-state retry to the
 * given listener, and sizes the header image from the device's screen width so that it spans the
 * full width.
 */
package com.library.zomato.ordering.nitro.cart;

import com.library.zomato.ordering.R;
import android.content.res.Resources;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.zomato.ui.android.buttons.ZButton;
import com.zomato.ui.android.collectionViews.ZBottomSheetHouse;
import com.zomato.ui.android.emptyStates.EmptyStateController;
import com.zomato.zdatakit.callbacks.ClickListener;

public class CartHeader {

    public View root;
    public RecyclerView recyclerView;
    public CartButton nextButton;
    public EmptyStateController emptyState;
    public Toolbar toolbar;
    public ZBottomSheetHouse bottomSheet;
    public ImageView image;
    View dummyContainer;
    View toolbarDummy;
    int imageHeight;
    public ProgressBar progressBar;
    public ZButton proceedButton;

    public CartHeader(View itemView, ClickListener listener) {
        root = itemView;
        recyclerView = itemView.findViewById(R.id.rv_cart);
        nextButton = itemView.findViewById(R.id.bt_cart_next);
        // The empty-state controller wraps the overlay_viewholder view, and its refresh or retry
        // action goes to the listener passed to the constructor.
        emptyState = new EmptyStateController(itemView.findViewById(R.id.overlay_viewholder));
        emptyState.setRefreshListener(listener);
        toolbar = itemView.findViewById(R.id.toolbar_cart);
        bottomSheet = itemView.findViewById(R.id.bottom_house_sheet_cart);
        bottomSheet.setInterceptContentTouch(false);
        image = itemView.findViewById(R.id.image);
        dummyContainer = itemView.findViewById(R.id.dummy_container);
        toolbarDummy = itemView.findViewById(R.id.view_toolbar_dummy);

        // Full-width image with a 16:9 aspect ratio
        int width = getScreenWidth();
        // With a 1080-pixel screen width, 0.5625 × 1080 = 607.5, and the cast truncates that to
        // 607 pixels.
        imageHeight = (int) (0.5625 * width);
        // These are FrameLayout params, so the image's parent is expected to be a FrameLayout.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, imageHeight);
        image.setLayoutParams(params);
    }

    /**
     * The width comes from the system display metrics, in pixels, and not from any laid-out view.
     */
    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}
