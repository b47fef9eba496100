/*
 * Operations a user can perform on a feed post: liking or unliking it, and writing, editing or
 * deleting comments and replies, all keyed by the post id.
 */
package com.application.zomato.user.feed.actions

import com.application.zomato.actions.db.ActionEntity

interface PostActions {
    fun writeComment(postId: String, comment: String, onSuccess: (ActionEntity) -> Unit)
    fun editComment(postId: String, commentId: Int, comment: String)
    fun deleteComment(postId: String, commentId: Int)
    fun writeReply(postId: String, commentId: Int, comment: String, isManagementComment: Boolean?, onSuccess: (ActionEntity) -> Unit)
    /**
     * isGoingToBeLiked is the requested new state: true likes the post, false unlikes it.
     */
    fun likePost(postId: String, isGoingToBeLiked: Boolean)
    fun deleteReply(postId: String, commentId: Int)
    fun editReply(postId: String, commentId: Int, comment: String)
}
