/*
 * Adds spacing around feed rows based on the type of data behind each row, which it looks up
 * through the adapter's item list. Every spaced row gets a top offset; rows that are not full
 * width also get equal left and right side padding. Cuisine and horizontal list rows get no added
 * spacing.
 */
package com.application.zomato.user.feed.ui.rv

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.application.zomato.nitro.home.listfragment.rv.data.CuisineData
import com.application.zomato.nitro.home.listfragment.rv.data.HomeHorizontalRvData
import com.application.zomato.user.feed.ui.rv.data.PostSocialData
import com.application.zomato.user.feed.ui.rv.data.TitleSubtitleData
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.restaurantkit.newRestaurant.models.SeperatorData
import com.zomato.ui.lib.utils.rv.adapter.ItemListAdapter

open class FeedSpacingDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        // A child that is being removed or animated can report NO_POSITION, and indexing with it
        // would fail.
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return

        // Under any other kind of adapter the item types can't be read, so only the default
        // offsets apply.
        val adapter = parent.adapter as? ItemListAdapter<*, *> ?: return
        adapter.getItems()[position].let {
            if (it is CuisineData || it is HomeHorizontalRvData<*>) return

            var isFullWidthView = false
            // A separator spans the full width only when it is not marked as indented left and
            // right.
            if (it is SeperatorData) {
                isFullWidthView = !it.isLeftRightIndented
            } else if (it is PostSocialData) {
                isFullWidthView = true
            } else if (it is TitleSubtitleData) {
                isFullWidthView = true
            }


            // Title and subtitle rows use the side padding as their top gap, while every other row
            // uses the vertical padding.
            outRect.top = if (it is TitleSubtitleData) sidePadding else verticalPadding

            if (isFullWidthView) return

            outRect.run {
                left = sidePadding
                right = sidePadding
            }


        }
    }

    companion object {
        /**
         * Companion values are read once, when the class is first loaded, and are then shared by
         * every instance.
         */
        private val verticalPadding = ResourceUtils.getDimensionPixelOffset(R.dimen.nitro_vertical_padding_16)
        private val sidePadding = ResourceUtils.getDimensionPixelOffset(R.dimen.nitro_side_padding)
    }
}
