/*
 * Gson model for a link target, which may be a URL, an external URL, a deep link, or a linkable
 * object identified by id and type. Every field is nullable.
 */
package com.library.tonguestun.faworderingsdk.home.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class FwLinkData {
    @Expose
    @SerializedName("url")
    val url: String? = null

    @Expose
    @SerializedName("linkable_id")
    val linkableId: String? = null

    @Expose
    @SerializedName("linkable_type")
    val linkableType: String? = null

    @Expose
    @SerializedName("external_url")
    val externalUrl: String? = null

    @Expose
    @SerializedName("deep_link")
    val deepLink: String? = null
}
