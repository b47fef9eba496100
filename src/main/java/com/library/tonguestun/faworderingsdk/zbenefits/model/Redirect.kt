/*
 * Redirect entry with heading, content, bold content, icon, link and link type as strings, also
 * used for each quick link.
 */
package com.library.tonguestun.faworderingsdk.zbenefits.model

import com.google.gson.annotations.SerializedName

class Redirect {

    @SerializedName("heading")
    val heading: String? = null

    @SerializedName("link")
    val link: String? = null

    @SerializedName("content")
    val content: String? = null

    @SerializedName("bold_content")
    val boldContent: String? = null

    @SerializedName("icon")
    val icon: String? = null

    @SerializedName("link_type")
    val linkType: String? = null
}
