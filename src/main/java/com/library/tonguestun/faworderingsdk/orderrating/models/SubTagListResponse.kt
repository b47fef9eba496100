/*
 * Gson model for a list of sub-tags, where data stays null if the JSON omits it.
 */
package com.library.tonguestun.faworderingsdk.orderrating.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class SubTagListResponse {
    @Expose
    @SerializedName("data")
    val data: List<SubTagResource>? = null
}
