/*
 * Gson model for one top-level tag: an id plus TagDetails carrying its name and sub-tags.
 */
package com.library.tonguestun.faworderingsdk.orderrating.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class TagResource {
    @Expose
    @SerializedName("id")
    val id: String? = null

    @Expose
    @SerializedName("attributes")
    val attributes: TagDetails? = null
}
