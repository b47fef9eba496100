/*
 * Gson model for a home section: id, type, sequence and link attributes.
 */
package com.library.tonguestun.faworderingsdk.home.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class HomeSectionData {
    @Expose
    @SerializedName("id")
    val id: String? = null

    @Expose
    @SerializedName("type")
    val type: String? = null

    /**
     * This field is mutable and defaults to 0, so a missing sequence reads as 0.
     */
    @Expose
    @SerializedName("sequence")
    var sequence: Int = 0

    @Expose
    @SerializedName("attributes")
    val attributes: FwLinkData? = null
}
