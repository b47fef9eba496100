/*
 * One instruction step: content, bold content, an icon image reference and optional linked text
 * held as a LinkText.
 */
package com.library.tonguestun.faworderingsdk.zbenefits.model

import com.google.gson.annotations.SerializedName

class Step {

    @SerializedName("content")
    val content: String? = null

    @SerializedName("icon_image")
    val iconImage: String? = null

    @SerializedName("bold_content")
    val boldContent: String? = null

    @SerializedName("link_content")
    val linkContent: LinkText? = null
}
