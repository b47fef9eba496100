/*
 * Holds usage and expiry text as TextData from the JSON keys usage and expiry, both defaulting to
 * null. toString labels them codeUsage and codeExpiry under the name GoldSuperInfoData.
 */
package com.application.zomato.red.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.text.TextData

data class GoldSuperInfoData2(
    @Expose @SerializedName("usage")
    val usage: TextData? = null,

    @Expose @SerializedName("expiry")
    val expiry: TextData? = null
) {
    override fun toString(): String {
        return "GoldSuperInfoData(codeUsage=$usage, codeExpiry=$expiry)"
    }
}
