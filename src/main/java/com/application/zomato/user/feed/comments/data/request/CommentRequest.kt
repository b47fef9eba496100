/*
 * Builds the JSON body sent when posting or acting on a comment.
 */
package com.application.zomato.user.feed.comments.data.request

import org.json.JSONObject

class CommentRequest(
    private val postId: String,
    private val comment: String? = null,
    private val commentId: Int? = null,
    private val isManagementComment: Boolean? = null
) {
    /**
     * The optional fields are nullable, so put resolves to the Object overload. With a null value,
     * that overload drops the key rather than writing JSON null.
     */
    override fun toString(): String {
        return JSONObject().apply {
            put("post_id", postId)
            put("comment", comment)
            put("comment_id", commentId)
            put("is_management_comment", isManagementComment)
        }.toString()
    }

    companion object
}
