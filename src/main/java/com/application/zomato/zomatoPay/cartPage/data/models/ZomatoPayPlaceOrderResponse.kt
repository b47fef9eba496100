/*
 * Gson model for the make_payment reply, carrying status, message, order id and the payments_hash
 * value as paymentHash.
 */
package com.application.zomato.zomatoPay.cartPage.data.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ZomatoPayPlaceOrderResponse(
    @Expose @SerializedName("status") val status: String?,
    @Expose @SerializedName("message") val message: String?,
    @Expose @SerializedName("order_id") val orderID: String?,
    @Expose @SerializedName("payments_hash") val paymentHash: String?
): Serializable
