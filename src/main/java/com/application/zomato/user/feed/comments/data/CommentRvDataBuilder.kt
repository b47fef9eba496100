/*
 * Builds and patches the CommentItem rows of the comment list. Server comments go through
 * createCommentRvData. A comment typed locally is built by createOwnCommentRvData from the stored
 * "thumbUrl" and "username" preferences, with the text "now". Afterwards, updateRvData or
 * updateRvCounts set the item's ids, and isRvDataComplete compares the thread id with the item id.
 */
package com.application.zomato.user.feed.comments.data

import com.application.zomato.user.feed.comments.data.api.model.Comment
import com.application.zomato.user.feed.comments.ui.adapter.model.CommentItem
import com.application.zomato.user.feed.comments.ui.adapter.model.MoreRepliesItem
import com.zomato.commons.helpers.AppPreferences

class CommentRvDataBuilder {

    companion object {

        fun createCommentRvData(threadId: Int, comment: Comment, managementFlag: Int): CommentItem {
            var commentRvData = CommentItem()
            commentRvData.id = comment.commentId
            commentRvData.threadId = threadId
            // A missing user or missing reply data falls back to 0 or an empty string; only author
            // can stay null.
            commentRvData.parentId = comment.user?.id ?: 0
            commentRvData.author = comment.user?.profileImage?.thumbUrl
            commentRvData.text = comment.user?.get_name() ?: ""
            commentRvData.timestamp = comment.comment ?: ""
            commentRvData.avatarUrl = comment.timestamp ?: ""
            commentRvData.repliesCount = comment.replyData?.total ?: 0
            commentRvData.expanded = comment.isManagementComment == 1
            commentRvData.liked = managementFlag == 1
            return commentRvData
        }

        /**
         * threadId defaults to 0, which isRvDataComplete accepts. id and parentId keep
         * CommentItem's defaults until an update call sets them.
         */
        fun createOwnCommentRvData(comment: String, threadId: Int = 0, isLiked: Boolean = false): CommentItem {
            var commentRvData = CommentItem()
            commentRvData.threadId = threadId
            commentRvData.liked = isLiked
            commentRvData.author = AppPreferences.getString("thumbUrl", "")
            commentRvData.text = AppPreferences.getString("username", "")
            commentRvData.timestamp = comment
            commentRvData.avatarUrl = "now"
            return commentRvData
        }

        fun createLoadMoreRvData(parentId: Int, replyCount: Int, page: Int): MoreRepliesItem {
            return MoreRepliesItem(parentId, replyCount, page)
        }

        /**
         * Setting threadId equal to the new id makes the item pass isRvDataComplete.
         */
        fun updateRvData(commentRvData: CommentItem, id: Int, parentId: Int) {
            commentRvData.id = id
            commentRvData.threadId = id
            commentRvData.parentId = parentId

        }

        /**
         * threadId is left unchanged; for example, an item with threadId 42 given id 7 still fails
         * isRvDataComplete.
         */
        fun updateRvCounts(commentRvData: CommentItem, id: Int, parentId: Int) {
            commentRvData.id = id
            commentRvData.parentId = parentId
        }

        /**
         * threadId 0 passes, threadId 42 with id 42 passes, and threadId 42 with id 7 fails.
         */
        fun isRvDataComplete(commentRvData: CommentItem): Boolean {
            return commentRvData.threadId == 0 || commentRvData.threadId == commentRvData.id
        }
    }
}
