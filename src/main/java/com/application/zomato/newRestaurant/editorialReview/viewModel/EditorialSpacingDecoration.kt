/*
 * Sets item offsets for lists backed by an ItemAdapter. Each item gets side padding. A
 * LocationVideoSnippetData item also gets a top gap, and gets a bottom gap only when it is the
 * last item.
 */
package com.application.zomato.newRestaurant.editorialReview.viewModel

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.application.zomato.newRestaurant.editorialReview.model.data.LocationVideoSnippetData
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.logging.ZLogger
import com.zomato.ui.android.mvvm.adapter.ItemAdapter
import com.zomato.ui.android.mvvm.adapter.RvItem

/**
 * Custom Spacing for the video snippet
 */
class EditorialSpacingDecoration : RecyclerView.ItemDecoration() {

    companion object {
        /**
         * Both values are read once, when the companion object is first used.
         */
        private val verticalPadding = ResourceUtils.getDimensionPixelOffset(R.dimen.nitro_vertical_padding_16)
        val sidePadding = ResourceUtils.getDimensionPixelOffset(R.dimen.nitro_side_padding)
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildAdapterPosition(view)
        // Views that are being removed or not yet bound have no adapter position, so they keep the
        // zero offsets set by the superclass.
        if (position == RecyclerView.NO_POSITION) {
            return
        }
        // With any other adapter type, the cast yields null and no offsets are set.
        val adapter = parent.adapter as? ItemAdapter<RvItem>

        adapter?.let {
            ZLogger.logInfo("", "")
            val item = it.getItemOrNull(position)
            if (item is LocationVideoSnippetData) {
                outRect.top = verticalPadding
                outRect.bottom = 0
                // With 5 items, only position 4 gets both a top and a bottom gap.
                if (position == it.itemCount - 1) {
                    outRect.bottom = verticalPadding
                }
            }
            outRect.left = sidePadding
            outRect.right = sidePadding
        }
    }
}
