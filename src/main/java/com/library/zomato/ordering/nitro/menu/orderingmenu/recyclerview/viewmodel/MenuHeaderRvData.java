package com.library.zomato.ordering.nitro.menu.orderingmenu.recyclerview.viewmodel;

import com.zomato.ui.android.sexyadapter.AdapterItem;

/**
 * Menu row of a category header with an optional separator (view type 2).
 */
public class MenuHeaderRvData extends AdapterItem {

    /**
     * No setter or constructor fills these fields here.
     */
    private String title;
    private boolean showSeparator;

    public String getTitle() {
        return title;
    }

    public boolean isShowSeparator() {
        return showSeparator;
    }

    /**
     * Type 2, distinct from NewMenuCategoryHeaderRvData's 1.
     */
    @Override
    public int getType() {
        return 2;
    }
}
