/*
 * Serializable Gson model that pairs a booking provider name with an order id; either one may be
 * null.
 */
package com.application.zomato.newRestaurant.models.data.v14

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class BookingItemData(
        @Expose @SerializedName("booking_provider_name") val providerName: String?,
        @Expose @SerializedName("order_id") val orderId: Int?
) : Serializable
