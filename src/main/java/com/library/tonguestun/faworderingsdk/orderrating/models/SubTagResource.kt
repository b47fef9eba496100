/*
 * Gson model for one sub-tag, made of an id and attributes holding its name. Either field may be
 * null.
 */
package com.library.tonguestun.faworderingsdk.orderrating.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class SubTagResource {
    @Expose
    @SerializedName("id")
    val id: String? = null

    @Expose
    @SerializedName("attributes")
    val attributes: TagAttributes? = null
}
