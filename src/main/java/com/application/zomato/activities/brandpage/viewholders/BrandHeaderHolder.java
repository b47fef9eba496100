/*
 * Shows the brand header card at the top of the brand page: name, cost for two, cuisines, a logo
 * and a cover image taken from a BrandRestaurantCard. The constructor looks up the views once, and
 * bind fills them, hiding each part whose value is empty.
 */
package com.application.zomato.activities.brandpage.viewholders;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.transition.TransitionManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.application.zomato.R;
import com.application.zomato.app.AppHelper;
import com.application.zomato.activities.brandpage.data.card.BrandRestaurantCard;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.android.utils.ViewUtils;
import com.zomato.zimageloader.ZImageLoader;

public class BrandHeaderHolder extends RecyclerView.ViewHolder {
    private RoundedImageView brandImage, ccpImage;
    private TextView brandNameView, cftText, establishmentText;
    private LinearLayout headerRootLayout;

    public BrandHeaderHolder(View itemView) {
        super(itemView);
        brandImage = itemView.findViewById(R.id.brand_image);
        ccpImage = itemView.findViewById(R.id.ccp_image_view);
        brandNameView = itemView.findViewById(R.id.brand_name);
        cftText = itemView.findViewById(R.id.cft_text);
        establishmentText = itemView.findViewById(R.id.establishment_text);
        headerRootLayout = itemView.findViewById(R.id.brand_page_header_root_layout);
    }

    public void bind(BrandRestaurantCard header) {
        brandNameView.setText(header.getRestaurantName());
        // An empty cost-for-two or cuisines string hides its text view with GONE, so it takes no
        // space in the layout.
        if (!TextUtils.isEmpty(header.getCostForTwo()))
            cftText.setText(header.getCostForTwo());
        else
            cftText.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(header.getCuisines()))
            establishmentText.setText(header.getCuisines());
        else
            establishmentText.setVisibility(View.GONE);
        // Without a logo, the whole logo container is removed; the brand colour is applied only
        // when a logo exists.
        if (!TextUtils.isEmpty(header.getLogo())) {
            ZImageLoader.load(brandImage, null, header.getLogo(), 5);
            String color = header.getBrandColor();
            if (!TextUtils.isEmpty(color))
                ViewUtils.setRoundedBackground(brandImage, AppHelper.parseColor(color), ResourceUtils.getDimensionPixelOffset(R.dimen.corner_radius_tiny));
        }
        else
            itemView.findViewById(R.id.brand_image_container).setVisibility(View.GONE);

        // The cover image is made visible before loading and again on completion inside a delayed
        // transition, so the header layout animates when the bitmap arrives.
        if (!TextUtils.isEmpty(header.getImage())) {
            ccpImage.setVisibility(View.VISIBLE);
            ZImageLoader.load(ccpImage, null, header.getImage(), 5, new ZImageLoader.LoadingListener() {
                @Override
                public void onLoadingStarted(View view) {

                }

                @Override
                public void onLoadingFailed(View view) {

                }

                @Override
                public void onLoadingComplete(View view, Bitmap bitmap) {
                    TransitionManager.beginDelayedTransition(headerRootLayout);
                    ccpImage.setVisibility(View.VISIBLE);
                }
            });
        }
        else
            ccpImage.setVisibility(View.GONE);
    }
}
