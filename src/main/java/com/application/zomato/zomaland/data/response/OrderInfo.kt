package com.application.zomato.zomaland.data.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The order of a booking: its id and the items bought (tickets and others, told apart by type).
 */
class OrderInfo {
    @SerializedName("order_id")
    @Expose
    var orderId: String? = null

    @SerializedName("items")
    @Expose
    var tickets: List<BookingItem>? = null
}
