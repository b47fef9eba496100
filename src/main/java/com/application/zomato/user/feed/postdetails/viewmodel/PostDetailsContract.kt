/*
 * Contract the post details screen talks to: comment and feed interactions, plus starting the load
 * and exposing an error event.
 */
package com.application.zomato.user.feed.postdetails.viewmodel

import com.application.zomato.user.feed.comments.viewmodel.CommentViewActions
import com.application.zomato.user.feed.viewmodel.FeedInteraction
import com.zomato.commons.common.SingleLiveEvent

interface PostDetailsContract : CommentViewActions, FeedInteraction {

    fun start()

    fun getErrorEvent(): SingleLiveEvent<Void>
}
