package com.library.zomato.ordering.nitro.menu.orderingmenu.recyclerview.viewmodel;

import com.zomato.ui.android.sexyadapter.AdapterItem;

/**
 * Menu row of a category's title (view type 1).
 */
public class NewMenuCategoryHeaderRvData extends AdapterItem {

    private String title;

    public String getTitle() {
        return title;
    }

    /**
     * Type 1, distinct from MenuHeaderRvData's 2.
     */
    @Override
    public int getType() {
        return 1;
    }
}
