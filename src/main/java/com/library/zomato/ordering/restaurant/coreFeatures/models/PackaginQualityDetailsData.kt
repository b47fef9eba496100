/*
 * Gson model for the "details" object nested under a response's packagingQuality key.
 */
package com.library.zomato.ordering.restaurant.coreFeatures.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class PackaginQualityDetailsData(
        @Expose @SerializedName("details") val details: Details)
