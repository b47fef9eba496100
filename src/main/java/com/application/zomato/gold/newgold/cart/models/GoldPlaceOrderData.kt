/*
 * Gson model of the place-order reply, holding amount, message, order id, status, payment hash and
 * thank-you page data, each read from its @SerializedName key.
 */
package com.application.zomato.gold.newgold.cart.models

import com.application.zomato.red.thankyoupage.GoldThankYouModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every field is nullable, so a key missing from the JSON leaves null. Java serialization of an
 * instance succeeds only if GoldThankYouModel is serializable too.
 */
data class GoldPlaceOrderData(
    @Expose @SerializedName("amount") val amount: String?,
    @Expose @SerializedName("message") val message: String?,
    @Expose @SerializedName("order_id") val orderID: String?,
    @Expose @SerializedName("status") val status: String?,
    @Expose @SerializedName("payments_hash") val paymentHash: String?,
    @Expose @SerializedName("thank_you_page") val thankYouModel: GoldThankYouModel?
) : Serializable
