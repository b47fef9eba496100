/*
 * Serializable Gson model for an icon: colour, icon code, optional deeplink and text.
 */
package com.library.tonguestun.faworderingsdk.home.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.ColorData
import com.zomato.ui.lib.utils.decodeHexEntity
import java.io.Serializable

data class FwIconData(
    @Expose @SerializedName("colour") val colour: ColorData? = null,
    @Expose @SerializedName("code") val code: String? = null,
    @Expose @SerializedName("deeplink") val deeplink: String? = null,
    @Expose @SerializedName("text") val text: String? = null
) : Serializable {
    /**
     * Recomputed on every read by passing the raw code, which may be null, to decodeHexEntity,
     * which returns a non-null String.
     */
    val codeAsFont : String
        get() = code.decodeHexEntity()
}
