package com.zomato.ui.android.layout.flowlayoutmanager;

/**
 * How a flow layout places its items: the side they start from, and how many a line holds (0 or
 * less for no limit).
 */
public class FlowLayoutOptions {
    public Alignment alignment = Alignment.LEFT;
    /**
     * Zero, the default, or a negative value sets no limit per line.
     */
    public int itemsPerLine = 0;
}
