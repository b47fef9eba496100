/*
 * Body snippet kinds that PostSnippet recognises. INVALID covers every type string with no match.
 */
package com.application.zomato.user.feed.data.api.models

enum class PostSnippetType {
    RESTAURANT,
    REVIEW,
    PHOTO,
    RATING,
    WELCOME_TO_FEED,
    BANNER_IMAGE,
    WHO_TO_FOLLOW,
    GOLD_MEMBERSHIP,
    SUBZONE_EXPERTISE,
    FACEBOOK_CONNECT,
    INVALID
}
