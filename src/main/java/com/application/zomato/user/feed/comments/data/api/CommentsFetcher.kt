/*
 * Defines a callback contract for loading a post's comments and a comment's replies. It also holds
 * mutable paging state (start, hasMore), which CommentsFetcherImpl updates after each successful
 * comment page.
 */
package com.application.zomato.user.feed.comments.data.api

import com.application.zomato.user.feed.comments.data.api.model.Comment
import com.application.zomato.user.feed.comments.data.api.model.ReplyResponse
import com.zomato.commons.network.ResultCallback

interface CommentsFetcher {
    fun fetchComments(callback: ResultCallback<in List<Comment>>)

    fun fetchReplies(
        commentId: Int,
        start: Int,
        callback: ResultCallback<in ReplyResponse>
    )

    val postId: String

    var start: Int

    var hasMore: Boolean
}
