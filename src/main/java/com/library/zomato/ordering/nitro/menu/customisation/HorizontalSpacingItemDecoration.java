/*
 * Adds horizontal gaps between items. The first item gets edgeSpacing on its left, middle items
 * get spacing on their left, and the last item gets spacing on its left and edgeSpacing on its
 * right. With a single item only the first branch runs, so it gets no right edge.
 */
package com.library.zomato.ordering.nitro.menu.customisation;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class HorizontalSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int spacing;
    private int edgeSpacing;

    public HorizontalSpacingItemDecoration(int spacing, int edgeSpacing) {
        this.spacing = spacing;
        this.edgeSpacing = edgeSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // A view being removed can report RecyclerView.NO_POSITION (−1), which reaches the last
        // branch and gets plain spacing.
        int position = parent.getChildAdapterPosition(view);
        // Add spacing before the first item
        if (position == 0)
            outRect.left = edgeSpacing;
        else if (position == parent.getAdapter().getItemCount() - 1) {
            outRect.left = spacing;
            outRect.right = edgeSpacing;
        } else
            outRect.left = spacing;
    }
}
