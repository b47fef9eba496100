/*
 * Declares one Retrofit GET call that returns the payment SDK token inside a response envelope.
 */
package com.zomato.library.paymentskit.api

import com.zomato.library.paymentskit.model.PaymentTokenResponse
import retrofit2.Call
import retrofit2.http.GET

interface TokenApi {

    @GET("https://api.payments.example/v2/get_payments_sdk_token")
    fun fetchPaymentToken(): Call<PaymentTokenResponse>
}
