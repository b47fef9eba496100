/*
 * Sets per-item gaps in a RecyclerView based on the layout manager's orientation, and lets each
 * adapter item override individual sides. For each child it looks up the adapter position and
 * fetches that item from an ItemAdapter. When the item is a SpacingProvider, its values replace
 * the constructor's default spacing. Horizontal lists put the gap on the right of each item and
 * vertical lists at the bottom, and only the first item also gets the leading edge.
 */
package com.zomato.ui.android.recyclerView

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.helpers.getOrNull
import com.zomato.ui.android.R
import com.zomato.ui.android.mvvm.adapter.ItemAdapter
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.SpacingProvider

/**
 * spacing defaults to the nitro_side_padding dimension in pixels and fills the main-axis sides
 * that an item leaves unset.
 */
class SpacingItemDecoration(
    private val spacing: Int = ResourceUtils.getDimensionPixelOffset(R.dimen.nitro_side_padding)
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)

        val layoutManager = parent.layoutManager ?: return

        val childPosition = getChildPosition(view, parent)
        // Holds the orientation, 0 for horizontal and 1 for vertical. A layout manager of any
        // other type falls through to 1 and is spaced as a vertical list.
        val spanCount = when (layoutManager) {
            is LinearLayoutManager -> layoutManager.orientation
            is GridLayoutManager -> layoutManager.orientation
            is StaggeredGridLayoutManager -> layoutManager.orientation
            else -> 1
        }

        val itemAdapter = parent.adapter as? ItemAdapter<*>
        // Null when the adapter is not an ItemAdapter or the item is not a SpacingProvider, in
        // which case only the default spacing applies.
        val spacingProviderItem: SpacingProvider? = itemAdapter?.getItemOrNull(childPosition) as? SpacingProvider

        // -2147483647 marks a spacing the item leaves unset
        when (spanCount) {
            0 -> {
                outRect.right = spacingProviderItem?.rightSpacing?.takeIf { it != -2147483647 } ?: spacing
                // Only the first item gets a leading left gap, so the gap between neighbours comes
                // from one item's right offset and is not doubled. For example, with spacing 16
                // and no providers, three items get lefts 16, 0, 0 and rights 16, 16, 16, which
                // gives 16px at both ends and between items.
                if (childPosition == 0) {
                    outRect.left = spacingProviderItem?.leftSpacing?.takeIf { it != -2147483647 } ?: spacing
                }
                // Cross-axis sides have no default: top and bottom stay at zero unless the item
                // sets them.
                if (spacingProviderItem != null && spacingProviderItem.topSpacing != -2147483647)
                    outRect.top = spacingProviderItem.topSpacing
                if (spacingProviderItem != null && spacingProviderItem.bottomSpacing != -2147483647)
                    outRect.bottom = spacingProviderItem.bottomSpacing
            }
            1 -> {
                outRect.bottom = spacingProviderItem?.bottomSpacing?.takeIf { it != -2147483647 } ?: spacing
                // The same rule applies on the vertical axis: only position 0 gets a top gap, and
                // each later item is separated by the bottom offset of the one above.
                if (childPosition == 0) {
                    outRect.top = spacingProviderItem?.topSpacing?.takeIf { it != -2147483647 } ?: spacing
                }
                // Left and right likewise stay at zero unless the item provides them.
                if (spacingProviderItem != null && spacingProviderItem.leftSpacing != -2147483647)
                    outRect.left = spacingProviderItem.leftSpacing
                if (spacingProviderItem != null && spacingProviderItem.rightSpacing != -2147483647)
                    outRect.right = spacingProviderItem.rightSpacing
            }
        }
    }

    private fun getChildPosition(view: View, parent: RecyclerView): Int {
        return parent.getChildAdapterPosition(view)
    }
}
