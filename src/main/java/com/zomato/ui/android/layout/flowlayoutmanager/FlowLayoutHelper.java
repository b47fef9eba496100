/*
 * Computes the bounds of the area a flow layout places children in, and decides where a line
 * starts and when a child must wrap. The left edge comes from the RecyclerView padding, and the
 * right and top edges come from the layout manager. Right alignment fills lines leftward from the
 * right edge, and any other alignment fills them rightward from the left edge.
 */
package com.zomato.ui.android.layout.flowlayoutmanager;

import android.graphics.Point;

import androidx.recyclerview.widget.RecyclerView;

public class FlowLayoutHelper {

    RecyclerView.LayoutManager layoutManager;
    RecyclerView recyclerView;


    public FlowLayoutHelper(RecyclerView.LayoutManager layoutManager,
                            RecyclerView recyclerView) {
        this.layoutManager = layoutManager;
        this.recyclerView = recyclerView;
    }

    public int getLeftEdge() {
        return recyclerView.getPaddingLeft();
    }

    public int getRightEdge() {
        return layoutManager.getWidth() - layoutManager.getPaddingRight();
    }

    public int getAvailableWidth() {
        return getRightEdge() - getLeftEdge();
    }

    public int getTopEdge() {
        return layoutManager.getPaddingTop();
    }

    /**
     * A zero or negative itemsPerLine means lines are bounded only by width.
     */
    public static boolean hasItemsPerLineLimit(FlowLayoutOptions layoutOptions) {
        return layoutOptions.itemsPerLine>0;
    }

    public Point getStartPosition(LayoutContext layoutContext) {
        switch (layoutContext.layoutOptions.alignment) {
            case RIGHT:
                return new Point(getRightEdge(), getTopEdge());
            default:
                return new Point(getLeftEdge(), getTopEdge());

        }
    }

    // true when the item has to be placed on a new line
    public static boolean shouldStartNewLine(int x, int childWidth, int leftEdge, int rightEdge, LayoutContext layoutContext) {

        // The count check runs before the width check, so a full line wraps even when the child
        // would still fit.
        if(hasItemsPerLineLimit(layoutContext.layoutOptions) && layoutContext.currentLineItemCount==layoutContext.layoutOptions.itemsPerLine){
            return true;
        }

        switch (layoutContext.layoutOptions.alignment) {
            case RIGHT:
                return x - childWidth < leftEdge;
            default:
                return x + childWidth > rightEdge;
        }
    }
}
