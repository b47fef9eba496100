/*
 * One page of feed posts plus paging data; PostsFetcherImpl treats hasMore as true only when it
 * equals 1, and keeps start as its next page.
 */
package com.application.zomato.user.feed.data.api.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PostFeed {
    @SerializedName(value = "items")
    @Expose
    var items: List<Post>? = null
        private set

    @SerializedName(value = "has_more")
    @Expose
    var hasMore: Int = 0
        private set

    @SerializedName(value = "start")
    @Expose
    var start: Int = 0
        private set
}
