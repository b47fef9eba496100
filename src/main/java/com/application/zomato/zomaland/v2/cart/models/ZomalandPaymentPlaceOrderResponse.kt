/*
 * Holds the reply to placing a payment order: status, message, order id, amount, payments hash and
 * an optional ticket deeplink.
 */
package com.application.zomato.zomaland.v2.cart.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * message is filled from either the message key or the error_message key, so both reply shapes
 * land in one field.
 */
data class ZomalandPaymentPlaceOrderResponse(
    @Expose @SerializedName("status") val status: String?,
    @Expose @SerializedName(value = "message", alternate = ["error_message"]) val message: String?,
    @Expose @SerializedName("order_id") val orderID: String?,
    @Expose @SerializedName("ticket_detail_deeplink") val ticketDeeplink: String ?= null,
    @Expose @SerializedName("amount") val amount: String?,
    @Expose @SerializedName("payments_hash") val paymentHash: String?
)
