/*
 * Serializable share payload holding the text and the link to share; both stay null when the JSON
 * lacks them.
 */
package com.application.zomato.user.feed.data.api.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ShareData : Serializable {
    @SerializedName(value = "share_text")
    @Expose
    var shareText: String? = null

    @SerializedName(value = "link")
    @Expose
    var link: String? = null
}
