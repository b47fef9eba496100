package com.library.zomato.ordering.order.menucustomization.items;

import com.zomato.ui.android.sexyadapter.AdapterItem;

/**
 * A choice group's label with its rule (how many choices) below it.
 */
public class GroupHeader extends AdapterItem {

    private String title;
    private String subtitle;

    /**
     * Title and subtitle are fixed here; there are no setters.
     */
    public GroupHeader(String title, String subtitle) {
        this.title = title;
        this.subtitle = subtitle;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    /**
     * Type 2, distinct from CustomizationHeader's 1.
     */
    @Override
    public int getType() {
        return 2;
    }
}
