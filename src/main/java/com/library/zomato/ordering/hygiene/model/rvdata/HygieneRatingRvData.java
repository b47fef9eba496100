/*
 * Carries up to three list item data objects for one rating row; each slot stays null until its
 * setter is called.
 */
package com.library.zomato.ordering.hygiene.model.rvdata;

import com.zomato.ui.android.nitro.tablecell.ZListItemData;

public class HygieneRatingRvData implements HygieneRvData {
    private ZListItemData listItemData1;
    private ZListItemData listItemData2;
    private ZListItemData listItemData3;

    public ZListItemData getListItemData1() {
        return this.listItemData1;
    }

    public void setListItemData1(ZListItemData zListItemData) {
        this.listItemData1 = zListItemData;
    }

    public ZListItemData getListItemData2() {
        return this.listItemData2;
    }

    public void setListItemData2(ZListItemData zListItemData) {
        this.listItemData2 = zListItemData;
    }

    public ZListItemData getListItemData3() {
        return this.listItemData3;
    }

    public void setListItemData3(ZListItemData zListItemData) {
        this.listItemData3 = zListItemData;
    }

    @Override
    public int getType() {
        // Returns the literal 3, equal to RATING_VALIDITY in HygieneRvData, which
        // HygieneRatingAdapter maps to the HygieneRatingViewModel layout.
        return 3;
    }
}
