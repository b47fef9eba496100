package com.application.zomato.user.feed.comments.data.api.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One page of a post's comments. A hasMore value of 1 means more pages exist; start is where the
 * next page begins.
 */
class CommentResponse : Serializable {
    @SerializedName("start")
    @Expose
    var start = 0

    /**
     * A missing field leaves 0, which reads as no more pages.
     */
    @SerializedName("has_more")
    @Expose
    var hasMore = 0

    @SerializedName("comments")
    @Expose
    var comments: ArrayList<Comment>? = null
}
