/*
 * Turns a CommentItem into the values a comment row's layout binds to and forwards the row's
 * clicks to a CommentActionListener. setItem or setComment stores the item and calls notifyChange
 * so the bound views refresh. Every getter falls back to an empty string or a hidden state when no
 * item is set.
 */
package com.application.zomato.user.feed.comments.ui.adapter.viewmodel

import android.view.View
import com.application.zomato.user.feed.comments.ui.adapter.model.CommentItem
import com.zomato.commons.helpers.AppPreferences
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel

class CommentViewModel : ItemViewModel<CommentItem>() {

    interface CommentActionListener {
        fun onCommentClicked(commentId: Int, title: String, isExpanded: Boolean)
        fun onCommentLongClick(commentId: Int, isReply: Boolean)
        fun onParentClicked(parentId: Int);
    }

    private var comment: CommentItem? = null
    private var listener: CommentActionListener? = null

    override fun setItem(item: CommentItem?) {
        setComment(item as CommentItem?)
    }

    fun setListener(listener: CommentActionListener?) {
        this.listener = listener
    }

    fun setComment(comment: CommentItem?) {
        this.comment = comment
        // notifyChange tells the layout to re-read every bound property, because a recycled row
        // may now hold a different comment.
        notifyChange()
    }

    // CommentRvDataBuilder fills the item's fields one along: the name in text, the comment in
    // timestamp, the time in avatarUrl and the thumb in author.
    val author: String
        get() = comment?.text ?: ""

    val text: String
        get() = comment?.timestamp ?: ""

    val timestamp: String
        get() = comment?.avatarUrl ?: ""

    val avatarUrl: String
        get() = comment?.author ?: ""

    val repliesLabel: String
        get() {
            // With no comment this returns "". Otherwise a count of 1 gives "1 reply" and 3 gives
            // "3 replies".
            val count = comment?.repliesCount ?: return ""
            return if (count == 1) "$count reply" else "$count replies"
        }

    val expandedVisibility: Int
        get() = if (comment?.expanded == true) View.VISIBLE else View.GONE

    val repliesVisibility: Int
        get() = if ((comment?.repliesCount ?: 0) > 0) View.VISIBLE else View.GONE

    val parentVisibility: Int
        get() = if (comment?.parentId == -1) View.GONE else View.VISIBLE

    fun onCommentClicked() {
        comment?.let {
            // The callback receives the thread id rather than the comment's own id, together with
            // the item's text field as the title.
            listener?.onCommentClicked(it.threadId, it.text, it.expanded)
        }
    }

    fun onLongClick(): Boolean {
        comment?.let {
            val uid = AppPreferences.getUid()
            // The listener is called only when the stored uid equals parentId and the id is
            // non-zero. isReply is true when threadId differs from id; for example, id 7 in thread
            // 4 is a reply.
            if (uid == it.parentId) {
                if (it.id != 0)
                    listener?.onCommentLongClick(it.id, it.threadId != it.id)
            }
        }
        // Returning true marks the long press as handled even when no listener call was made.
        return true
    }

    fun onParentClicked() {
        comment?.let {
            // -1 means there is no parent, so there is nothing to open.
            if (it.parentId != -1)
                listener?.onParentClicked(it.parentId)
        }
    }
}
