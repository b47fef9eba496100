/*
 * Payloads telling comment listeners whether a comment was added or deleted.
 */
package com.application.zomato.user.feed.comments

sealed class CommentEvent {
    class CommentAdded: CommentEvent()
    class CommentDeleted: CommentEvent()
}
