package com.application.zomato.zomaland.data.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Gson model of a booking's details: the event, the order with its tickets and the customer; any
 * field missing from the JSON stays null.
 */
class BookingDetailsResponse {
    @SerializedName("status")
    @Expose
    var status: String? = null

    @SerializedName("event")
    @Expose
    var order: BookingDetails2? = null

    @SerializedName("order")
    @Expose
    var orderInfo: OrderInfo? = null

    @SerializedName("customer_name")
    @Expose
    var customerName: String? = null

    @SerializedName("customer_email")
    @Expose
    var customerEmail: String? = null
}
