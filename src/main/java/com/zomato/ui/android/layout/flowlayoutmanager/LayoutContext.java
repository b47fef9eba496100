package com.zomato.ui.android.layout.flowlayoutmanager;

/**
 * The state of one layout pass: its options and how many items the current line holds so far.
 */
public class LayoutContext {
    public FlowLayoutOptions layoutOptions;
    /**
     * The count of items already placed on the line being filled.
     */
    public int currentLineItemCount;
}
