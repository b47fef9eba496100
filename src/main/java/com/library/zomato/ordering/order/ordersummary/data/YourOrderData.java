/*
 * Carries the section header of the "your order" row and its favourite flag, which
 * YourOrderViewHolder reads when binding.
 */
package com.library.zomato.ordering.order.ordersummary.data;

import com.zomato.ui.android.nitro.section.model.SectionHeaderData;
import com.zomato.ui.android.sexyadapter.AdapterItem;

/**
 * The "your order" header of the order summary with the order's favourite state.
 */
public class YourOrderData extends AdapterItem {

    private final SectionHeaderData sectionHeaderData;
    /**
     * Unlike the header, this field is not final, so setFavorite can change the flag on the same
     * item.
     */
    private boolean favorite;

    public YourOrderData(SectionHeaderData sectionHeaderData, boolean favorite) {
        this.sectionHeaderData = sectionHeaderData;
        this.favorite = favorite;
    }

    public SectionHeaderData getSectionHeaderData() {
        return sectionHeaderData;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }
}
