package com.zomato.ui.android.layout.flowlayoutmanager;

/**
 * The side that items of a flow layout are placed from.
 */
public enum Alignment {
    /**
     * The default in FlowLayoutOptions.
     */
    LEFT,
    RIGHT
}
