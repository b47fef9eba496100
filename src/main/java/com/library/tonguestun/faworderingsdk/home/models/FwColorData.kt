/*
 * Gson model for a colour given as a tint and type string pair, both nullable.
 */
package com.library.tonguestun.faworderingsdk.home.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class FwColorData(
    @Expose @SerializedName("tint") val tint: String?,
    @Expose @SerializedName("type") val type: String?
)
