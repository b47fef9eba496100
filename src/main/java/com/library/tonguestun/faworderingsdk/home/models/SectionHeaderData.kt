/*
 * Gson model for a section header's title and right text; the deeplink is private, so outside code
 * cannot read it.
 */
package com.library.tonguestun.faworderingsdk.home.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class SectionHeaderData(
    @Expose @SerializedName("title") val title: String? = null,
    @Expose @SerializedName("right_text") val rightText: String? = null,
    @Expose @SerializedName("deeplink") private val deeplink: String? = null
)
