/*
 * Gson model for one page of replies. has_more is kept as an int flag, and replies stays null when
 * absent.
 */
package com.application.zomato.user.feed.comments.data.api.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ReplyResponse : Serializable {
    @SerializedName("start")
    @Expose
    var start = 0

    @SerializedName("total")
    @Expose
    var total = 0

    @SerializedName("has_more")
    @Expose
    var hasMore = 0

    @SerializedName("replies")
    @Expose
    var replies: ArrayList<Comment>? = null
}
