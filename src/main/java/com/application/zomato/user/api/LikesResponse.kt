/*
 * Gson model for a page of likes: a list of Follow entries, a has_more value and a start value.
 */
package com.application.zomato.user.api

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.zdatakit.userModals.Follow

class LikesResponse {

    @Expose
    @SerializedName("likes")
    val likes: List<Follow>? = null

    @Expose
    @SerializedName("has_more")
    val hasMore: Int? = 0

    @Expose
    @SerializedName("start")
    val start: Int? = hasMore
}
