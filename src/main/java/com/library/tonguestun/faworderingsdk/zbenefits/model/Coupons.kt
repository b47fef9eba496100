/*
 * Describes the coupon section: heading texts, content, a background image reference and the list
 * of coupon codes, each null when not sent.
 */
package com.library.tonguestun.faworderingsdk.zbenefits.model

import com.google.gson.annotations.SerializedName

class Coupons {

    @SerializedName("heading")
    val heading: String? = null

    @SerializedName("sub_heading")
    val subHeading: String? = null

    @SerializedName("content")
    val content: String? = null

    @SerializedName("background_image")
    val backgroundImage: String? = null

    @SerializedName("codes")
    val codes: List<String>? = null
}
