/*
 * Creates the view holders for the comment list's two row types and leaves every other type to
 * FeedAdapter. Each new holder gets the object returned by getDataItem() as its click listener,
 * cast to the interface that holder needs.
 */
package com.application.zomato.user.feed.comments.ui.adapter

import android.view.ViewGroup
import com.application.zomato.user.feed.PaginatedAdapter
import com.application.zomato.user.feed.comments.ui.adapter.viewholder.CommentViewHolder
import com.application.zomato.user.feed.comments.ui.adapter.viewholder.MoreRepliesViewHolder
import com.application.zomato.user.feed.comments.ui.adapter.viewmodel.CommentViewModel
import com.application.zomato.user.feed.comments.ui.adapter.viewmodel.MoreRepliesViewModel
import com.application.zomato.user.feed.ui.rv.FeedAdapter
import com.zomato.ui.android.mvvm.adapter.AdapterListener
import com.zomato.ui.android.mvvm.adapter.DataItemHolder
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemBindable

class CommentsAdapter : FeedAdapter() {

    /**
     * An object that implements this one interface passes both listener casts in
     * createItemViewHolder, so one holder can serve comment rows and more-replies rows.
     */
    interface CommentsAdapterListener : PaginatedAdapter.OnLoadMoreListener, CommentViewModel.CommentActionListener, MoreRepliesViewModel.MoreRepliesListener, AdapterListener, DataItemHolder

    // 1033: comment item, 1034: more replies item
    override fun createItemViewHolder(parent: ViewGroup, type: Int): BindingViewHolder<*, *> = when (type) {
        // 1033 matches CommentItem.getType(). If the data item is not a CommentActionListener, the
        // safe cast yields null instead of throwing, and the row then ignores clicks.
        1033 -> CommentViewHolder.create(parent, getDataItem() as? CommentViewModel.CommentActionListener)
        // 1034 matches MoreRepliesItem.getType(). A failed cast likewise leaves the row with a
        // null listener.
        1034 -> MoreRepliesViewHolder.create(parent, getDataItem() as? MoreRepliesViewModel.MoreRepliesListener)
        else -> super.createItemViewHolder(parent, type)
    }

}
