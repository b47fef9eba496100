/*
 * Adds spacing around items of a RecyclerView laid out by a LinearLayoutManager. Offsets along the
 * scroll axis are chosen by adapter position, and sideSpacing is applied across that axis. Items
 * whose adapter data is an ActionMarker keep zero offsets, as does every item when another layout
 * manager is used.
 */
package com.library.zomato.ordering.postorder

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.library.zomato.ordering.crystalrevolution.util.ActionMarker
import com.zomato.ui.lib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

class SpacingItemDecoration @JvmOverloads constructor(private val spacing: Int,
                            private val sideSpacing: Int = 0): RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // The base implementation sets outRect to zero, so either early return below leaves the
        // item with no offsets.
        super.getItemOffsets(outRect, view, parent, state)
        val layoutManager = parent.layoutManager
        val linearLayoutManager = layoutManager as? LinearLayoutManager
        val itemPosition = parent.getChildAdapterPosition(view)

        // Items marked with ActionMarker get no spacing
        val dataItem = (parent.adapter as? UniversalAdapter)?.getItemOrNull(itemPosition) as? UniversalRvData
        if (dataItem is ActionMarker) return
        if (linearLayoutManager == null) return

        // First and last items get the full spacing on their outer edge, the rest get half on each side
        when (linearLayoutManager.orientation) {
            RecyclerView.HORIZONTAL -> {
                // Example with spacing 16: the first item gets 16 on the left and 8 on the right,
                // middle items get 8 on each side so neighbours sit 16 apart, and the last item
                // gets 8 and 16. With an odd spacing such as 15, the halves round down to 7. A
                // single item matches position 0 first, so its far edge gets only the half.
                when (itemPosition) {
                    0 -> {
                        outRect.left = spacing
                        outRect.right = spacing / 2
                    }
                    parent.adapter?.itemCount?.minus(1) -> {
                        outRect.left = spacing / 2
                        outRect.right = spacing
                    }
                    else -> {
                        outRect.left = spacing / 2
                        outRect.right = spacing / 2
                    }
                }
                // Only the top edge gets sideSpacing here; the bottom stays zero.
                outRect.top = sideSpacing
            }
            RecyclerView.VERTICAL -> {
                when (itemPosition) {
                    0 -> {
                        outRect.top = spacing
                        outRect.bottom = spacing / 2
                    }
                    parent.adapter?.itemCount?.minus(1) -> {
                        outRect.top = spacing / 2
                        outRect.bottom = spacing
                    }
                    else -> {
                        outRect.top = spacing / 2
                        outRect.bottom = spacing / 2
                    }
                }
                // Vertical lists get sideSpacing on both the left and right edges.
                outRect.left = sideSpacing
                outRect.right = sideSpacing
            }
        }
    }
}
