/*
 * Gson payload that maps "location" to a ZomatoLocation and "postback_params" to a string; both
 * are nullable and default to null.
 */
package com.library.zomato.ordering.location

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.library.zomato.ordering.location.model.ZomatoLocation

data class ChangeAppLocationData(
        @Expose @SerializedName("location")
        val zomatoLocation: ZomatoLocation? = null,

        @Expose @SerializedName("postback_params")
        val postbackParams: String? = null
)
