/*
 * Footer kinds that PostFooter recognises. INVALID covers every type string with no match.
 */
package com.application.zomato.user.feed.data.api.models

enum class PostFooterType {
    SOCIAL_ACTION_FOOTER,
    INVALID
}
