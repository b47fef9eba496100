/*
 * Flattens API comments into one list of recycler rows, in order: each comment, then its replies,
 * then a load-more row when the server reports more replies. A comment with null replyData yields
 * only its own row.
 */
package com.application.zomato.user.feed.comments.data

import com.application.zomato.user.feed.comments.data.api.model.Comment
import com.zomato.ui.android.mvvm.adapter.RvItem

class CommentListMapper {
    companion object {

        fun mapComments(comments: List<Comment>): List<RvItem> {
            var list = ArrayList<RvItem>()
            comments.forEach { comment ->
                list.add(CommentRvDataBuilder.createCommentRvData(comment.commentId, comment, comment.isManagementComment))

                comment.replyData?.apply {
                    // Replies take the parent's commentId as their thread id and the parent's
                    // isManagementComment flag, not their own.
                    replies?.forEach { reply ->
                        list.add(CommentRvDataBuilder.createCommentRvData(comment.commentId, reply, comment.isManagementComment))
                    }

                    if (hasMore == 1) {
                        // Only hasMore == 1 adds the row. The remaining count is total - start;
                        // for example, total 10 and start 3 give a row for 7 more replies
                        // beginning at 3.
                        list.add(CommentRvDataBuilder.createLoadMoreRvData(comment.commentId, total - start, start))
                    }
                }
            }
            return list
        }
    }
}
