/*
 * Maps a rating with optional text content and string-keyed lists of tags to JSON.
 */
package com.library.tonguestun.faworderingsdk.orderstatus.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class RatingFeedback(
    @SerializedName("rating")
    @Expose val rating: Int,
    @SerializedName("content")
    @Expose
    val content: String? = null,
    @SerializedName("tags")
    @Expose
    val tags: Map<String, List<String>>? = null
)
