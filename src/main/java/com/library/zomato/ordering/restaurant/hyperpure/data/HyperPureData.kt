/*
 * Gson model of the payload under the response's hyperpure key: header icon and subtext, a
 * description block and a details block, plus score and title.
 */
package com.library.zomato.ordering.restaurant.hyperpure.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Nested blocks default to empty instances, but every field is nullable. The curator therefore
 * null-checks each block and applies orEmpty to each string before building rows.
 */
data class HyperPureData(
    @Expose
    @SerializedName("description")
    var description: Description? = Description(),
    @Expose
    @SerializedName("details")
    var details: Details? = Details(),
    @Expose
    @SerializedName("icon_url")
    var iconUrl: String? = "",
    @Expose
    @SerializedName("score")
    var score: Int? = 0,
    @Expose
    @SerializedName("subtext")
    var subtext: String? = "",
    @Expose
    @SerializedName("title")
    var title: String? = ""
)
