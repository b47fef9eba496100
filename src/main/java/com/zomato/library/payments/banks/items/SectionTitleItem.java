/*
 * Adapter row carrying the heading text of the bank list, reported as view type 2 so the adapter
 * builds a section header view for it.
 */
package com.zomato.library.payments.banks.items;

import com.zomato.ui.android.sexyadapter.AdapterItem;

public class SectionTitleItem extends AdapterItem {
    private String text;
    private int viewType;

    public SectionTitleItem(String text) {
        this.text = text;
        this.viewType = 2;
    }

    public String getText(){
        return this.text;
    }

    @Override
    public int getType() {
        return viewType;
    }
}
