/*
 * Gson model of one profile tab page; fields absent from the JSON keep these defaults.
 */
package com.application.zomato.user.profile.tabs.switchmap

import com.application.zomato.user.feed.data.api.models.Post
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ProfileTabResponse {

    @SerializedName("status")
    @Expose
    var status: String? = null

    @SerializedName("items")
    @Expose
    var items: List<Post>? = null

    @SerializedName("more")
    @Expose
    var moreFlag: Int = 0

    /**
     * The offset the feed sends as start on its next request.
     */
    @SerializedName("start")
    @Expose
    var start: Int = 0
}
