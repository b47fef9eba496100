/*
 * Carries one final title string, and the constructor fixes the item's type to 46 at creation.
 */
package com.library.zomato.ordering.nitro.cart.recyclerview.viewholders;

import com.zomato.ui.android.sexyadapter.AdapterItem;

public class TitleData extends AdapterItem {
    private final String title;

    public TitleData(String title) {
        this.title = title;
        this.type = 46;
    }

    public String getTitle() {
        return title;
    }
}
