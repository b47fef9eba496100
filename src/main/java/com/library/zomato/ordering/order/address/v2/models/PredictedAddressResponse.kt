/*
 * Gson model that pairs a saved user address with a predicted location; either may be missing from
 * the JSON and then stays null.
 */
package com.library.zomato.ordering.order.address.v2.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.library.zomato.ordering.data.UserAddress
import com.library.zomato.ordering.location.model.ZomatoLocation

data class PredictedAddressResponse(
    @Expose
    @SerializedName("address") val address: UserAddress? = null,
    @Expose
    @SerializedName("predicted_location") val predictedLocation: ZomatoLocation? = null
)
