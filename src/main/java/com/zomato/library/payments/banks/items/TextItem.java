/*
 * Adapter row carrying a plain subheading string, reported as view type 0 so the adapter renders
 * it in a text view.
 */
package com.zomato.library.payments.banks.items;

import com.zomato.ui.android.sexyadapter.AdapterItem;

public class TextItem extends AdapterItem {
    private String text;
    private int viewType;

    public TextItem(String text) {
        this.text = text;
        this.viewType = 0;
    }

    public String getText(){
        return this.text;
    }


    @Override
    public int getType() {
        return viewType;
    }
}
