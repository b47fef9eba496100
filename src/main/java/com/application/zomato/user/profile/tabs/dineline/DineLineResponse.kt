/*
 * Gson model of one dineline page; fields absent from the JSON keep these defaults.
 */
package com.application.zomato.user.profile.tabs.dineline

import com.application.zomato.user.feed.data.api.models.Post
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class DineLineResponse {
    @SerializedName("status")
    @Expose
    var status: String? = null

    @SerializedName("items")
    @Expose
    var items: List<Post>? = null

    /**
     * Only 1 means more pages; a missing flag reads as 0 and stops paging.
     */
    @SerializedName("more")
    @Expose
    var moreFlag: Int = 0

    @SerializedName("min_score")
    @Expose
    var minScore: Long = 0
}
