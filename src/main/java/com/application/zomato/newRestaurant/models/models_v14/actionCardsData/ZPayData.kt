/*
 * Holds the fields read from zpay_data: city and subscription ids as strings, an integer
 * should_use_deeplink value and a deeplink string, all of them nullable.
 */
package com.application.zomato.newRestaurant.models.models_v14.actionCardsData

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ZPayData(
    @Expose
    @SerializedName("city_id")
    val resCityId: String?,
    @Expose
    @SerializedName("subscription_id")
    val subscriptionId: String?,
    @Expose
    @SerializedName("should_use_deeplink")
    val shouldUseDeeplink: Int?,
    @Expose
    @SerializedName("deeplink")
    val deeplink: String?
)
