/*
 * Sets left and right insets for items laid out by a GridLayoutManager. Items in the outer columns
 * get the full edge spacing, and each inner gap is split between the two neighbours. With any
 * other layout manager, only the base class offsets are applied, and top and bottom are not set
 * here.
 */
package com.zomato.ui.android.recyclerView;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.android.R;
/**
 * Adds the edge spacing at the outer sides of a grid row and half the
 * item spacing between neighbouring items.
 */
public class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    /**
     * The chained assignment gives both fields the sushi_spacing_page_side dimension in pixels
     * when the no-argument constructor is used.
     */
    protected int edgeSpacing, itemSpacing = edgeSpacing = ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_page_side);

    public GridSpacingDecoration() {
    }

    public GridSpacingDecoration(int edgeSpacing, int itemSpacing) {
        this.edgeSpacing = edgeSpacing;
        this.itemSpacing = itemSpacing;
    }

    @Override
    public void getItemOffsets(final Rect outRect, final View view, final RecyclerView parent, final RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        final RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager.LayoutParams layoutParams =
                    (GridLayoutManager.LayoutParams) view.getLayoutParams();
            final int spanIndex = layoutParams.getSpanIndex();
            final int spanSize = layoutParams.getSpanSize();
            final int spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
            // Example with spanCount 3, every span size 1 and itemSpacing 16: the middle item gets
            // 8 on each side, so each gap between neighbours totals 16.
            if (spanIndex == 0) {
                outRect.left = edgeSpacing;
            } else {
                outRect.left = itemSpacing / 2;
            }
            // An item spanning the whole row, or ending at the last span, gets the edge spacing on
            // its right. A full-width item therefore has edge spacing on both sides.
            if (spanCount == spanSize|| spanIndex + spanSize == spanCount) {
                outRect.right = edgeSpacing;
            } else {
                outRect.right = itemSpacing / 2;
            }
        }
    }

}
