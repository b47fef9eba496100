/*
 * A model for the "view more replies" row under a parent comment, with type 1034.
 */
package com.application.zomato.user.feed.comments.ui.adapter.model

import com.zomato.ui.android.mvvm.adapter.RvItem

class MoreRepliesItem(val parentId: Int, var replyCount: Int, var page: Int, var hasMore: Boolean = false) : RvItem {
    override fun getType(): Int =
        1034

}
