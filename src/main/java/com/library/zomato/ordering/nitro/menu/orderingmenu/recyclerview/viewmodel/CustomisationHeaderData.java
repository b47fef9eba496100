/*
 * Holds a fixed title for a customisation header row and sets its adapter view type when
 * constructed.
 */
package com.library.zomato.ordering.nitro.menu.orderingmenu.recyclerview.viewmodel;

import com.zomato.ui.android.sexyadapter.AdapterItem;

public class CustomisationHeaderData extends AdapterItem {

    private final String title;

    public CustomisationHeaderData(String title)
    {
        this.title = title;
        this.type = 16;
    }

    public String getTitle() {
        return title;
    }
}
