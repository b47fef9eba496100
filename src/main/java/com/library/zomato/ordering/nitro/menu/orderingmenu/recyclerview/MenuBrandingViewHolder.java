/*
 * Binds branding text and an image into one row view, hiding whichever part has no content. Both
 * the menu list and the cart reuse it: cart data is copied into a MenuBrandingData and sent
 * through the same bind path, so both screens follow the same visibility rules.
 */
package com.library.zomato.ordering.nitro.menu.orderingmenu.recyclerview;

import com.library.zomato.ordering.R;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zomato.zimageloader.ZImageLoader;

public class MenuBrandingViewHolder extends RecyclerView.ViewHolder {

    private final TextView brandingTextView;
    private final ImageView brandingImageView;

    public MenuBrandingViewHolder(View view) {
        super(view);
        brandingTextView = (TextView) view.findViewById(R.id.branding_text);
        brandingImageView = (ImageView) view.findViewById(R.id.image);
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so a missing or blank value hides that view
     * instead of showing an empty text or a failed image load.
     */
    public void bind(MenuBrandingData brandingData) {
        if (TextUtils.isEmpty(brandingData.getBrandingText())) {
            brandingTextView.setVisibility(View.GONE);
        } else {
            brandingTextView.setText(brandingData.getBrandingText());
        }

        if (TextUtils.isEmpty(brandingData.getBrandingImage())) {
            brandingImageView.setVisibility(View.GONE);
        } else {
            ZImageLoader.load(brandingImageView, null, brandingData.getBrandingImage());
        }
    }

    /**
     * Copies the cart's text and image into a throwaway MenuBrandingData so that cart rows get
     * exactly the same hide-or-show handling as menu rows.
     */
    public void bindCartData(final com.library.zomato.ordering.menucart.rv.data.MenuBrandingData cartBrandingData) {
        bind(new MenuBrandingData(cartBrandingData.getText(), cartBrandingData.getImage()));
    }
}
