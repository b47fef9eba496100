/*
 * Base view model for a RecyclerView screen with a full-screen status overlay and an optional
 * status row at the end of the list. The primary overlay is a bindable property: each helper
 * changes its type and then republishes it through onRestaurantClicked, which raises the
 * overlayData change. The secondary overlay lives inside the adapter as its last item and is
 * replaced in place or appended as needed. Subclasses supply the typed adapter through
 * createAdapter2; it is built lazily once and also returned by the base class's createAdapter.
 */
package com.zomato.ui.android.simpleRvActivity;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.android.BR;
import com.zomato.ui.android.R;
import com.zomato.ui.android.mvvm.adapter.ItemAdapter;
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.RecyclerViewModel;
import com.zomato.ui.android.overlay.NitroOverlayData;
import com.zomato.zdatakit.callbacks.ClickListener;

import java.util.List;

public abstract class RecyclerViewOverlayViewModel<ADAPTER_TYPE extends ItemAdapter> extends RecyclerViewModel
        implements RecyclerViewCallbacks {

    protected NitroOverlayData overlay;
    protected NitroOverlayData secondaryOverlay;
    private ADAPTER_TYPE adapter;

    @Override
    public RecyclerView.Adapter createAdapter() {
        return getAdapter();
    }

    /**
     * getSizeType2 and getOverlayBackgroundColor are called during construction, so a subclass
     * override runs before that subclass's own fields are initialised.
     */
    public RecyclerViewOverlayViewModel() {
        overlay = new NitroOverlayData();
        overlay.setOverlayType(0);
        overlay.setSizeType(getSizeType2());
        overlay.setProgressBarType(1);
        overlay.setBackgroundColor(getOverlayBackgroundColor());
        // The listener reads the overlay field at click time, so it passes whichever instance
        // onRestaurantClicked last stored.
        overlay.setNcvRefreshClickListener(new ClickListener() {
            @Override
            public void onClick(View v) {
                onRetryClicked(overlay);
            }
        });
        onRestaurantClicked(overlay);

        // The secondary overlay is never bound as a property; it reaches the screen only as an
        // adapter item via updateTrailingOverlay.
        secondaryOverlay = new NitroOverlayData();
        secondaryOverlay.setSizeType(2);
        secondaryOverlay.setProgressBarType(0);
    }

    protected int getOverlayBackgroundColor() {
        return ResourceUtils.getColor2(R.color.color_white);
    }


    @Override
    public NitroOverlayData getOverlayData() {
        return overlay;
    }

    @Override
    public void onRetryClicked(NitroOverlayData nitroOverlayData) {

    }

    /**
     * Every primary overlay change goes through here; without the notify call the bound view keeps
     * showing the old overlay state.
     */
    public void onRestaurantClicked(NitroOverlayData argument) {
        overlay = argument;
        notifyPropertyChanged(BR.overlayData);
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        return null;
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager(Context ctx) {
        return new LinearLayoutManager(ctx);
    }

    @Override
    public void attachTo(RecyclerView list) {
        super.attachTo(list);
        // Extra decorations are added only to a list that has none, so attaching the same
        // RecyclerView again does not stack duplicates.
        if (list.getItemDecorationCount() == 0) {
            List<RecyclerView.ItemDecoration> decorations = getExtraItemDecorations();
            if (decorations != null) {
                for (RecyclerView.ItemDecoration decoration : decorations) {
                    list.addItemDecoration(decoration);
                }
            }
        }
    }

    protected int getSizeType2() {
        return 1;
    }

    protected List<RecyclerView.ItemDecoration> getExtraItemDecorations() {
        return null;
    }

    /**
     * Created once on first use; createAdapter returns this same instance, so the base class and
     * subclasses share one adapter.
     */
    public final ADAPTER_TYPE getAdapter() {
        if (adapter == null) {
            adapter = createAdapter2();
        }
        return adapter;
    }

    protected abstract ADAPTER_TYPE createAdapter2();

    protected void showLoading3() {
        overlay.setOverlayType(2);
        onRestaurantClicked(overlay);
    }

    protected void hideOverlay() {
        if (overlay.getOverlayType() == 0) return;

        overlay.setOverlayType(0);
        onRestaurantClicked(overlay);
    }

    protected void showSecondaryLoading() {
        secondaryOverlay.setOverlayType(2);
        updateTrailingOverlay(secondaryOverlay);
    }

    protected void showNoConnectionOverlay(int ncvType) {
        overlay.setOverlayType(1);
        overlay.setNcvType(ncvType);
        onRestaurantClicked(overlay);
    }

    protected void showSecondaryNoConnectionOverlay(int ncvType) {
        secondaryOverlay.setOverlayType(1);
        secondaryOverlay.setNcvType(ncvType);
        updateTrailingOverlay(secondaryOverlay);
    }

    /**
     * The last item is removed only when it is an overlay, so with no status row shown the content
     * is left untouched.
     */
    protected void removeTrailingOverlay() {
        ADAPTER_TYPE adapter = getAdapter();
        if (hasTrailingOverlay()) {
            adapter.removeItem(adapter.getItemCount() - 1);
        }
    }

    /**
     * With five content items the first call appends the overlay as item six; later calls replace
     * that sixth item in place.
     */
    private void updateTrailingOverlay(NitroOverlayData overlay) {
        ADAPTER_TYPE adapter = getAdapter();
        if (hasTrailingOverlay()) {
            adapter.setItem(adapter.getItemCount() - 1, overlay);
        } else {
            adapter.addItem(overlay);
        }
    }

    /**
     * Reads the field directly, so callers call getAdapter first to make sure it exists.
     */
    private boolean hasTrailingOverlay() {
        return adapter.getItemCount() > 0
                && adapter.getItems().get(adapter.getItemCount() - 1) instanceof NitroOverlayData;
    }

    @Override
    public void onDestroy() {
        // After this, overlay and secondaryOverlay are null, so the overlay helpers must not be
        // called again.
        adapter = null;
        overlay = null;
        secondaryOverlay = null;
        super.onDestroy();
    }
}
