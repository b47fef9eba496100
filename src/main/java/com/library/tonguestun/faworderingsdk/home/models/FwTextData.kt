/*
 * Gson model for styled text: the text is public, while its colour and font are private and cannot
 * be read from outside.
 */
package com.library.tonguestun.faworderingsdk.home.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class FwTextData(
    @Expose @SerializedName("text") val text: String?,
    @Expose @SerializedName("color") private val textColor: FwColorData?,
    @Expose @SerializedName("font") private val textFont: FwFontData?
)
