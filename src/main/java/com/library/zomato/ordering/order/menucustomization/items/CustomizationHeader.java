package com.library.zomato.ordering.order.menucustomization.items;

import com.zomato.ui.android.sexyadapter.AdapterItem;

/**
 * The customised item's name at the top of the list.
 */
public class CustomizationHeader extends AdapterItem {

    private String title;

    public CustomizationHeader(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Type 1; GroupHeader uses 2, so the adapter tells the two rows apart.
     */
    @Override
    public int getType() {
        return 1;
    }
}
