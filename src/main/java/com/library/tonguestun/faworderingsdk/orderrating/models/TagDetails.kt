/*
 * Gson model for a tag's attributes: its name and a nested sub-tag list. Either may be null.
 */
package com.library.tonguestun.faworderingsdk.orderrating.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class TagDetails {
    @Expose
    @SerializedName("name")
    val name: String? = null

    @Expose
    @SerializedName("sub_tags")
    val subTags: SubTagListResponse? = null
}
