/*
 * Font weight and size, both strings; the properties are private, so outside code cannot read
 * them.
 */
package com.library.tonguestun.faworderingsdk.home.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class FwFontData(
    @Expose @SerializedName("weight") private val weight: String?,
    @Expose @SerializedName("size") private val size: String?
)
