/*
 * Describes one recommendation direction by its count, display string and list of image strings,
 * all parsed by Gson.
 */
package com.application.zomato.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class RecommendationType(
    @SerializedName("count") @Expose var count: Int,
    @SerializedName("string") @Expose var string: String?,
    @SerializedName("images") @Expose var images: ArrayList<String>
) : Serializable
