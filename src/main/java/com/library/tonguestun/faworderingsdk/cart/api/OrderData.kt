/*
 * Gson model for a created order: an order id, a separate id, and attributes that hold the payment
 * id and hash.
 */
package com.library.tonguestun.faworderingsdk.cart.api

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class OrderData {
    @Expose
    @SerializedName("order_id")
    val orderId: String? = null

    @Expose
    @SerializedName("id")
    val id: String? = null

    @Expose
    @SerializedName("attributes")
    val attributes: PaymentAttributes? = null
}
