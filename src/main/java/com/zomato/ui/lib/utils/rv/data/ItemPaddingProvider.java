package com.zomato.ui.lib.utils.rv.data;

/**
 * Row data that gives the background colour (a colour resource id) of its row.
 */
public interface ItemPaddingProvider {
    int getItemBackgroundColor();
}
