/*
 * A mutable model for one comment row, whose type 1033 sends it to CommentViewHolder.
 */
package com.application.zomato.user.feed.comments.ui.adapter.model

import com.zomato.ui.android.mvvm.adapter.RvItem

class CommentItem : RvItem {
    override fun getType(): Int =
        1033

    var id: Int = 0
    var threadId: Int = 0
    var liked: Boolean = false
    /**
     * -1 marks a comment with no parent: CommentViewModel hides the parent link and ignores parent
     * clicks.
     */
    var parentId: Int = -1
    var author: String? = null
    var text: String = ""
    var timestamp: String = ""
    var avatarUrl: String = ""
    var repliesCount: Int = 0
    var expanded: Boolean = false
    var tag: String? = null

}
