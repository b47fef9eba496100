/*
 * Holds one title string for a cart info row with view type 40.
 */
package com.library.zomato.ordering.nitro.cart.recyclerview.viewHolderData;

import com.zomato.ui.android.sexyadapter.AdapterItem;

public class CartInfoData extends AdapterItem {
    private String title;

    public CartInfoData(String title) {
        this.title = title;
        this.type = 40;
    }

    public String getTitle() {
        return this.title;
    }
}
