/*
 * Pairs a suggested restaurant with its deeplink, and StatusCard keeps a list of these under
 * "suggested_restaurants".
 */
package com.application.zomato.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class SuggestedRestaurantsContainer(
    @SerializedName("restaurant") @Expose val restaurant: Restaurant?,
    @SerializedName("deeplink") @Expose val deeplink: String?
) : Serializable
