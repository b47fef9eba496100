/*
 * Turns a MoreRepliesItem into the text and flags for the "view more replies" row and forwards its
 * click with the parent id and page. setItem stores the item and calls notifyChange so the layout
 * refreshes.
 */
package com.application.zomato.user.feed.comments.ui.adapter.viewmodel

import com.application.zomato.user.feed.comments.ui.adapter.model.MoreRepliesItem
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel

class MoreRepliesViewModel : ItemViewModel<MoreRepliesItem>() {

    interface MoreRepliesListener {
        fun onMoreRepliesClicked(parentId: Int, page: Int)
    }

    private var item: MoreRepliesItem? = null
    private var listener: MoreRepliesListener? = null

    override fun setItem(item: MoreRepliesItem?) {
        setMoreReplies(item as MoreRepliesItem?)
    }

    fun setListener(listener: MoreRepliesListener?) {
        this.listener = listener
    }

    fun setMoreReplies(item: MoreRepliesItem?) {
        this.item = item
        notifyChange()
    }

    /**
     * This is false when no item is bound.
     */
    val isHasMore: Boolean
        get() = item?.hasMore ?: false

    /**
     * The row keeps no loading state of its own: it always shows its text, not the progress.
     */
    val isLoading: Boolean
        get() = false

    val moreRepliesText: String
        get() {
            // With replyCount 3 this reads "View more 3 replies"; it is empty when no item is set.
            val item = item ?: return ""
            return "View more " + item.replyCount + " replies"
        }

    fun onMoreRepliesClicked() {
        item?.let {
            // The item's page is passed on unchanged and nothing here advances it, so repeated
            // clicks send the same page until the item is updated.
            listener?.onMoreRepliesClicked(it.parentId, it.page)
        }
    }
}
