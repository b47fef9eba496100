/*
 * Holds the strings read from the JSON keys postback_params and get_params; unlike most fields
 * here, both are declared non-null.
 */
package com.library.zomato.ordering.crystalrevolution.data.interactions

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CrystalActionApiData(
        @Expose @SerializedName("postback_params") val postbackParams: String,
        @Expose @SerializedName("get_params") val getParams: String
)
