/*
 * Carries the usage and expiry texts for a gold super code, read by Gson from the JSON keys usage
 * and expiry; either may be null.
 */
package com.library.zomato.ordering.crystalrevolution.data.snippets.gold

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.text.TextData

data class GoldSuperInfoData(

    @Expose
    @SerializedName("usage")
    val codeUsage: TextData? = null,

    @Expose
    @SerializedName("expiry")
    val codeExpiry: TextData? = null
)
