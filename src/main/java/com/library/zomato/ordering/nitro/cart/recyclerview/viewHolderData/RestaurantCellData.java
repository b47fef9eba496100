/*
 * Holds a delivery cell row that is fixed once built, since every field is set only in the
 * constructor.
 */
package com.library.zomato.ordering.nitro.cart.recyclerview.viewHolderData;

import com.zomato.ui.android.sexyadapter.AdapterItem;

/**
 * Cart row for the delivery cell: title, subtitle and an image; view type 30.
 */
public class RestaurantCellData extends AdapterItem {

    private String title;
    private String subtitle;
    private String image;

    public RestaurantCellData(String title, String subtitle, String image) {
        this.title = title;
        this.subtitle = subtitle;
        this.image = image;
        // Every instance gets view type 30 here, so callers never set it.
        this.type = 30;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getImage() {
        return image;
    }
}
