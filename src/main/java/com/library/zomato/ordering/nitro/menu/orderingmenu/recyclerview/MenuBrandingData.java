/*
 * Immutable row model for the branding block: a text and an image reference, either of which may
 * be null or empty, shown as list view type 12.
 */
package com.library.zomato.ordering.nitro.menu.orderingmenu.recyclerview;

import com.zomato.ui.android.sexyadapter.AdapterItem;

public class MenuBrandingData extends AdapterItem {
    private String brandingText;
    private String brandingImage;

    public MenuBrandingData(String brandingText, String brandingImage) {
        this.brandingText = brandingText;
        this.brandingImage = brandingImage;
    }

    public String getBrandingText() {
        return brandingText;
    }

    public String getBrandingImage() {
        return brandingImage;
    }

    @Override
    public int getType() {
        // The adapter's create and bind switches use 12 to pick MenuBrandingViewHolder and to cast
        // this item back, so the number must match both.
        return 12;
    }
}
