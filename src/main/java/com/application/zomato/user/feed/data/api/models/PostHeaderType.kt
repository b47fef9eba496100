/*
 * Header kinds that PostHeader recognises. INVALID covers every type string with no match.
 */
package com.application.zomato.user.feed.data.api.models

enum class PostHeaderType {
    POST_ACTOR_DETAILS_WITH_DOTTED_MENU,
    POST_ACTOR_DETAILS_WITH_FOLLOW_BUTTON,
    POST_HEADER_WITH_IMAGE_TEXT,
    POST_ACTOR_DETAILS_WITH_NO_ACTION,
    INVALID
}
