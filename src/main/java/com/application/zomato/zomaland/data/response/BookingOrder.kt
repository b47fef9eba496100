/*
 * Gson model for an order: a nullable list of line items and the formatted grand total.
 */
package com.application.zomato.zomaland.data.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class BookingOrder {
    @SerializedName("order_details")
    @Expose
    var orderDetails: List<BookingItem>? = null

    @SerializedName("total_formatted")
    @Expose
    var totalFormatted: String? = null
}
