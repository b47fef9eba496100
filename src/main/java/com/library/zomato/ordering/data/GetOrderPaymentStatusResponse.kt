/*
 * Wraps the payment status under the key response, and that value is null when the key is absent.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class GetOrderPaymentStatusResponse(
        @SerializedName("response")
        @Expose
        val response: GetOrderStatusPayment?
)
