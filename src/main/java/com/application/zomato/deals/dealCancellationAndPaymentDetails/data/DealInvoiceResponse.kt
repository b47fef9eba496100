/*
 * Gson model of the invoice reply; the repository posts success only when its status is true.
 */
package com.application.zomato.deals.dealCancellationAndPaymentDetails.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class DealInvoiceResponse(
    @SerializedName("status")
    @Expose
    val status: Boolean? = null,

    @SerializedName("message")
    @Expose
    private val message: String? = null
)
