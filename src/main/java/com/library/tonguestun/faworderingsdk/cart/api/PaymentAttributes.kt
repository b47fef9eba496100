/*
 * Gson model for the payment id and hash returned with a created order. Each stays null when its
 * key is missing.
 */
package com.library.tonguestun.faworderingsdk.cart.api

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PaymentAttributes {

    @Expose
    @SerializedName("payment_id")
    val paymentId: String? = null

    @Expose
    @SerializedName("payment_hash")
    val paymentHash: String? = null
}
