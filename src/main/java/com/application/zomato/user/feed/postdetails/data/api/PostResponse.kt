/*
 * Gson model of the post/info reply: a status string and the post under the item key, both of
 * which may be null.
 */
package com.application.zomato.user.feed.postdetails.data.api

import com.application.zomato.user.feed.data.api.models.Post
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PostResponse {
    @SerializedName("status")
    @Expose
    val status: String? = null

    @SerializedName("item")
    @Expose
    val post: Post? = null
}
