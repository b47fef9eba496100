/*
 * Describes what the comments view model exposes. This covers read-only LiveData for comments and
 * replies, the calls that trigger each load, the post id, the paging flag, and PostActions.
 */
package com.application.zomato.user.feed.comments.data.viewmodel

import androidx.lifecycle.LiveData
import com.application.zomato.user.feed.actions.PostActions
import com.application.zomato.user.feed.comments.data.api.model.Comment
import com.zomato.commons.network.Resource

interface CommentsViewModelContract : PostActions {
    val comments: LiveData<Resource<List<Comment>>>
    fun loadComments()

    val replies: LiveData<Resource<RepliesState>>
    fun loadReplies(commentId: Int, start: Int)

    val postId: String
    val hasMore: Boolean
}
