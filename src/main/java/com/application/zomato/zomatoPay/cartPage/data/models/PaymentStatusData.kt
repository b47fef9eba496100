/*
 * Wraps a nullable ZomatoPayPaymentStatusResponse read from the JSON key "response".
 */
package com.application.zomato.zomatoPay.cartPage.data.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PaymentStatusData(
    @SerializedName("response")
    @Expose
    val response : ZomatoPayPaymentStatusResponse?
)
