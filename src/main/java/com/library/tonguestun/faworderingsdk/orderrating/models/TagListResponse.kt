/*
 * Top-level Gson model for the feedback-tags response. data is null when absent.
 */
package com.library.tonguestun.faworderingsdk.orderrating.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class TagListResponse {
    @Expose
    @SerializedName("data")
    val data: List<TagResource>? = null
}
