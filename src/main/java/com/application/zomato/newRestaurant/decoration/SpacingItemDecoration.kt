/*
 * Gives selected RecyclerView rows a bottom gap chosen by their adapter view type, reusing the
 * parent decoration's offsets for the other sides, and adds no offsets of its own for any other
 * row.
 */
package com.application.zomato.newRestaurant.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.android.recyclerView.GridSpacingDecoration

/**
 * Passes spacing and half of it to the parent, using integer division, so a spacing of 15 gives 15
 * and 7.
 */
class SpacingItemDecoration(spacing: Int) : GridSpacingDecoration(spacing, spacing / 2) {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val adapter = parent.adapter
        // When the RecyclerView has no adapter, this is null and neither branch runs, so outRect
        // is not changed.
        val itemViewType = adapter?.getItemViewType(position)
        // These view types get the full spacing below them, 561 gets half of it
        if (itemViewType == 531 ||
            itemViewType == 532 ||
            itemViewType == 530 ||
            itemViewType == 126) {
            super.getItemOffsets(outRect, view, parent, state)
            outRect.bottom = edgeSpacing
        } else if (itemViewType != null && itemViewType == 561) {
            super.getItemOffsets(outRect, view, parent, state)
            // Integer division, so an edgeSpacing of 9 leaves a 4 pixel bottom gap.
            outRect.bottom = edgeSpacing.div(2)
        }
    }
}
