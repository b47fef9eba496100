/*
 * Adds spacing around recycler items whose adapter is an ItemAdapter backed by an ItemListAdapter.
 * For each child it looks up the item model at its adapter position; snippets, headers and the two
 * view-pager sections get no offsets. Other items get top spacing, bottom spacing only when last,
 * and side padding unless they are a non-indented separator or a horizontal list. Padding sizes
 * are read once in the companion object.
 */
package com.application.zomato.red.screens.search.recyclerview

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.restaurantkit.newRestaurant.models.SeperatorData
import com.zomato.restaurantkit.newRestaurant.models.kt.HorizontalRvData
import com.zomato.ui.android.mvvm.adapter.ItemAdapter
import com.zomato.ui.android.recyclerViews.universalRV.models.ActionButtonData

class SectionSpacingDecoration : RecyclerView.ItemDecoration() {

    companion object {
        private val verticalPadding = ResourceUtils.getDimensionPixelOffset(R.dimen.nitro_vertical_padding_16)
        private val sidePadding = ResourceUtils.getDimensionPixelOffset(R.dimen.nitro_side_padding)
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)

        // Views being removed or not yet bound have no position, so they keep the zeroed offsets
        // set by the base call.
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION)
            return

        val adapter = parent.adapter as? ItemAdapter<*> ?: return
        (adapter as com.zomato.ui.lib.utils.rv.adapter.ItemListAdapter<*, *>).getItems()[position].let {
            when (it) {
                is SnippetItemData -> return
                is HeaderRvData -> return
                is GoldMembershipBenefitSectionRVData -> return
                is GoldTabbedPlanSectionRVData -> return
            }

            // Action buttons use the nitro_vertical_padding_10 dimension instead of the shared
            // vertical padding.
            val topPadding = when (it) {
                is ActionButtonData -> ResourceUtils.getDimensionPixelOffset(R.dimen.nitro_vertical_padding_10)
                else -> verticalPadding
            }

            // The item right after a leading header gets no top spacing
            outRect.top = if (position == 1 && (adapter as com.zomato.ui.lib.utils.rv.adapter.ItemListAdapter<*, *>).getItems()[0] is HeaderRvData) 0 else topPadding
            outRect.bottom = 0

            // Only the last item gets bottom spacing; with 5 items, position 4 gets
            // verticalPadding.
            if (position == parent.adapter?.itemCount?.minus(1)) {
                outRect.bottom = verticalPadding
            }

            // These items stay full width, with left and right offsets left at 0.
            if (it is SeperatorData && !it.isLeftRightIndented) {
                return
            } else if (it is HorizontalRvData<*>) {
                return
            }

            outRect.left = sidePadding
            outRect.right = sidePadding
        }
    }
}
