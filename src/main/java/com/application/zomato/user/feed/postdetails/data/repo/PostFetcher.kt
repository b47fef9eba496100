/*
 * Abstraction for fetching one Post, reporting the result through a ResultCallback.
 */
package com.application.zomato.user.feed.postdetails.data.repo

import com.application.zomato.user.feed.data.api.models.Post
import com.zomato.commons.network.ResultCallback

interface PostFetcher {

    fun fetch(callback: ResultCallback<in Post>)
}
