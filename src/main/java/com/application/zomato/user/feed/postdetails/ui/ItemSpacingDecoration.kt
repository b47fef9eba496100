/*
 * Adds a left indent to some comment rows in a post-details list, on top of the spacing the feed
 * decoration already applies. For each child it looks up the adapter item at that child's
 * position. Comment items that CommentRvDataBuilder reports as incomplete are indented, and so are
 * more-replies items, both by the same dimension.
 */
package com.application.zomato.user.feed.postdetails.ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.application.zomato.user.feed.comments.data.CommentRvDataBuilder
import com.application.zomato.user.feed.comments.ui.adapter.model.CommentItem
import com.application.zomato.user.feed.comments.ui.adapter.model.MoreRepliesItem
import com.application.zomato.user.feed.ui.rv.FeedSpacingDecoration
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.lib.utils.rv.adapter.ItemListAdapter

class ItemSpacingDecoration : FeedSpacingDecoration() {

    override fun getItemOffsets(outRect: Rect, itemView: View, parent: RecyclerView, state: RecyclerView.State) {
        // Base feed spacing is applied first, so the code below overwrites only outRect.left and
        // keeps the other sides.
        super.getItemOffsets(outRect, itemView, parent, state)

        val position = parent.getChildAdapterPosition(itemView)
        // A view that is being removed or not yet bound has no adapter position, and indexing the
        // item list with NO_POSITION (-1) would throw.
        if (position == RecyclerView.NO_POSITION) return

        (parent.adapter as? ItemListAdapter<*, *>)?.run {
            val item = getItems()[position]

            if (item is CommentItem && !CommentRvDataBuilder.isRvDataComplete(item)) {
                outRect.left = ResourceUtils.getDimensionPixelOffset(R.dimen.user_snippet_minimum_height)
            } else if (item is MoreRepliesItem) {
                outRect.left = ResourceUtils.getDimensionPixelOffset(R.dimen.user_snippet_minimum_height)
            }
        }
    }
}
