/*
 * A text paired with the link it points to, read from JSON.
 */
package com.library.tonguestun.faworderingsdk.zbenefits.model

import com.google.gson.annotations.SerializedName

class LinkText {

    @SerializedName("text")
    val text: String? = null

    @SerializedName("link")
    val link: String? = null
}
