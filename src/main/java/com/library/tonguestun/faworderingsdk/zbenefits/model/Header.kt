/*
 * Header text and background image reference, with bold content kept apart from plain content;
 * Gson leaves absent fields null.
 */
package com.library.tonguestun.faworderingsdk.zbenefits.model

import com.google.gson.annotations.SerializedName

class Header {

    @SerializedName("background_image")
    val backgroundImage: String? = null

    @SerializedName("heading")
    val heading: String? = null

    @SerializedName("sub_heading")
    val subHeading: String? = null

    @SerializedName("content")
    val content: String? = null

    @SerializedName("bold_content")
    val boldContent: String? = null
}
