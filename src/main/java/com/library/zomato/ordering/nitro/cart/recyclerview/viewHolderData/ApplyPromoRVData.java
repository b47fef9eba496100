/*
 * Holds the title and icon-font text for the row that offers to apply a promo, tagged with its own
 * view type.
 */
package com.library.zomato.ordering.nitro.cart.recyclerview.viewHolderData;

import com.zomato.ui.android.sexyadapter.AdapterItem;

public class ApplyPromoRVData extends AdapterItem {
    private String leftIconfont;
    private String title;

    public ApplyPromoRVData(String title, String leftIconfont) {
        // Sets view type 38, distinct from the other row classes here.
        this.type = 38;
        this.title = title;
        this.leftIconfont = leftIconfont;
    }

    public String getTitle() {
        return this.title;
    }

    public String getLeftIconfont() {
        return this.leftIconfont;
    }
}
