/*
 * Turns each post interaction into an ActionEntity that is kept in an ActionStore, with a type
 * string and a JSON payload. Likes run the lookup and save on the store's executor so that a like
 * and a later unlike cancel out. Comment and reply actions are created on the caller's thread and
 * saved with saveActionAsync. A few callbacks then notify UploadManager listeners. Listeners are
 * told about likes, added comments and deleted comments, but not about edits or reply changes.
 */
package com.application.zomato.user.feed.actions

import com.application.zomato.actions.ActionStore
import com.application.zomato.actions.db.ActionEntity
import com.application.zomato.upload.UploadManager
import com.application.zomato.user.feed.actions.json.PostIdJson
import com.application.zomato.user.feed.comments.CommentEvent
import com.application.zomato.user.feed.comments.data.request.CommentRequest

class PostActionsImpl(private val actionManager: ActionStore): PostActions {

    override fun likePost(postId: String, isGoingToBeLiked: Boolean) {
        val actionTypeToEnqueue = when (isGoingToBeLiked) {
            true -> "ACTION_POST_LIKE"
            false -> "ACTION_POST_UNLIKE"
        }

        // This is the type a still-queued toggle in the other direction would have; for example,
        // liking looks for a pending ACTION_POST_UNLIKE.
        val oppositeActionType = when (isGoingToBeLiked) {
            true -> "ACTION_POST_UNLIKE"
            false -> "ACTION_POST_LIKE"
        }

        // The lookup, then the cancel or enqueue, run together on the store's executor, so the
        // database check and its follow-up are not on the caller's thread.
        actionManager.executor.execute {
            val currentActionFromDb = actionManager.findAction(postId, oppositeActionType)
            // When the opposite action is still queued, it is deleted: the two toggles cancel and
            // nothing is sent for the post.
            if (currentActionFromDb != null) {
                actionManager.deleteAction(currentActionFromDb)
            } else {
                // Like and unlike payloads carry only the post id, as {"post_id": ...}.
                val json = PostIdJson(postId).toString()
                val action = actionManager.createAction(postId, actionTypeToEnqueue, json)
                actionManager.saveAction(action)
            }
        }

        // This runs at once on the caller's thread, outside the executor block, so listeners
        // receive isGoingToBeLiked before the queue lookup has necessarily finished.
        UploadManager.notifyListenersWithFlag(
                9006,
                0,
                0, isGoingToBeLiked,
                0,
                true,
                postId
        )
    }

    override fun writeComment(postId: String, comment: String, onSuccess: (ActionEntity) -> Unit) {
        val request = CommentRequest(postId, comment)
        // Unlike likePost, the entity is built here on the caller's thread, and only the save is
        // asynchronous.
        val action = actionManager.createAction(postId, "ACTION_POST_WRITE_COMMENT", request.toString())
        // After the save completes, the same entity is handed to onSuccess first, and only then
        // are listeners notified.
        actionManager.saveActionAsync(action) {
            onSuccess(action)

            // notify upload listeners that a comment was added
            val commentEvent = CommentEvent.CommentAdded()

            // deleteComment uses the same flag 9007, so listeners tell add from delete by the
            // CommentEvent subclass.
            UploadManager.notifyListenersWithFlag(
                    9007,
                    0,
                    0, commentEvent,
                    0,
                    true,
                    postId
            )
        }
    }

    override fun editComment(postId: String, commentId: Int, comment: String) {
        val request = CommentRequest(postId, comment, commentId)
        val action = actionManager.createAction(postId, "ACTION_POST_EDIT_COMMENT", request.toString())
        // The empty callback means edits notify no listeners and give the caller no completion
        // signal.
        actionManager.saveActionAsync(action) {}
    }

    override fun deleteComment(postId: String, commentId: Int) {
        // Delete requests pass null comment text and identify the comment only by commentId.
        val request = CommentRequest(postId, null, commentId)
        val action = actionManager.createAction(postId, "ACTION_POST_DELETE_COMMENT", request.toString())
        actionManager.saveActionAsync(action) {
            // notify upload listeners that a comment was deleted
            val commentEvent = CommentEvent.CommentDeleted()

            UploadManager.notifyListenersWithFlag(
                    9007,
                    0,
                    0, commentEvent,
                    0,
                    true,
                    postId
            )
        }
    }

    override fun writeReply(postId: String, commentId: Int, comment: String, isManagementComment: Boolean?, onSuccess: (ActionEntity) -> Unit) {
        // isManagementComment is passed through to the request as is, including null.
        val request = CommentRequest(postId, comment, commentId, isManagementComment)
        val action = actionManager.createAction(postId, "ACTION_POST_WRITE_REPLY", request.toString())
        actionManager.saveActionAsync(action) {
            onSuccess(action)
        }
    }

    override fun editReply(postId: String, commentId: Int, comment: String) {
        val request = CommentRequest(postId, comment, commentId)
        val action = actionManager.createAction(postId, "ACTION_POST_EDIT_REPLY", request.toString())
        actionManager.saveActionAsync(action) {}
    }

    override fun deleteReply(postId: String, commentId: Int) {
        val request = CommentRequest(postId, null, commentId)
        val action = actionManager.createAction(postId, "ACTION_POST_DELETE_REPLY", request.toString())
        // Unlike deleteComment, deleting a reply saves the action without notifying UploadManager
        // listeners.
        actionManager.saveActionAsync(action) {}
    }
}
