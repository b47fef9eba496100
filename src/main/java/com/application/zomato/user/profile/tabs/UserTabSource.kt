/*
 * Abstracts where a profile tab's posts come from: loadPosts hands a list of posts to a callback,
 * alongside hasMore and refresh.
 */
package com.application.zomato.user.profile.tabs

import com.application.zomato.user.feed.data.api.models.Post
import com.zomato.commons.network.ResultCallback

interface UserTabSource {
    fun loadPosts(callback: ResultCallback<in List<Post>>)
    fun hasMore(): Boolean
    fun refresh()
}
