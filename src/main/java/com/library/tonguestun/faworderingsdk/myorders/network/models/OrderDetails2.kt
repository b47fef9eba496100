/*
 * Gson model for one order's attributes object. Every field is nullable and starts as null, so a
 * key missing from the JSON leaves its field null. The amount is parsed as a Double, while
 * created_at and food_counters stay raw strings.
 */
package com.library.tonguestun.faworderingsdk.myorders.network.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class OrderDetails2 {
    @SerializedName("order_number")
    @Expose
    val orderNumber: String? = null
    @SerializedName("star_rating")
    @Expose
    val starRating: Int? = null
    @SerializedName("status")
    @Expose
    val status: String? = null
    @SerializedName("tot_amount")
    @Expose
    val totAmount: Double? = null
    @SerializedName("created_at")
    @Expose
    val createdAt: String? = null
    @SerializedName("payment_mode_image_url")
    @Expose
    val paymentModeImageUrl: String? = null
    @SerializedName("food_counters")
    @Expose
    val foodCounters: String? = null
    /**
     * Nested object holding the location and building strings.
     */
    @SerializedName("location")
    @Expose
    val location: OrderInfo? = null
}
