/*
 * Top-level envelope that Gson fills from the feed API; PostsFetcherImpl accepts it only when
 * status is "success", then reads feed.
 */
package com.application.zomato.user.feed.data.api.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class FeedResponse {
    @SerializedName(value = "status")
    @Expose
    var status: String? = null
        private set

    @SerializedName(value = "feed")
    @Expose
    var feed: PostFeed? = null
        private set
}
