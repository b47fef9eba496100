/*
 * Retrofit endpoint returning a Call for the payment access token, sent with a fixed Accept
 * header.
 */
package com.library.tonguestun.faworderingsdk.payment.token.repository

import com.library.tonguestun.faworderingsdk.payment.token.response.TokenResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Headers

interface PaymentTokenService {
    @Headers("Accept: application/vnd.employee.tonguestun.com; version=5")
    @GET("payments/zomato_pas_access_token.json")
    fun fetchAccessToken(): Call<TokenResponse>
}
