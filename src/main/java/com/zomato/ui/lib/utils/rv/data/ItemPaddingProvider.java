package com.zomato.ui.lib.utils.rv.data;

/**
 * Row data that gives the background colour (a colour resource id) of its row.
 */
public interface ItemPaddingProvider {
    /**
     * This is a resource id, so resolve it with the row's context before using it as a colour.
     */
    int getItemBackgroundColor();

    /** Space before and after the row's content; none unless the item sets it. */
    default int getItemStartPadding() {
        return 0;
    }

    default int getItemEndPadding() {
        return 0;
    }
}
