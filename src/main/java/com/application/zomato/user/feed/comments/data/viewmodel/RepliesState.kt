/*
 * Pairs a reply load's outcome with its comment. response stays null until success.
 */
package com.application.zomato.user.feed.comments.data.viewmodel

import com.application.zomato.user.feed.comments.data.api.model.ReplyResponse

class RepliesState(
    val commentId: Int,
    private val start: Int,
    val response: ReplyResponse? = null
)
