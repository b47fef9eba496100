/*
 * Kinds of post menu action. PostAction maps its id onto these and uses INVALID for any id that
 * has no match.
 */
package com.application.zomato.user.feed.data.api.models

enum class PostActionType {
    UNFOLLOW_USER,
    FOLLOW_USER,
    MUTE_USER,
    BLOCK_USER,
    REPORT_POST,
    COPY_SHARE_LINK,
    EDIT_REVIEW,
    DELETE_REVIEW,
    WRITE_REVIEW,
    INVALID
}
