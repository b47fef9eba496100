/*
 * Retrofit service for the referral endpoint. It issues GET users/{user_id}/refer with a versioned
 * Accept header and returns a Call that the fetcher enqueues.
 */
package com.library.tonguestun.faworderingsdk.qrcode.api

import com.library.tonguestun.faworderingsdk.qrcode.api.model.ReferralResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path

interface QrCodeApi {

    @GET("users/{user_id}/refer")
    @Headers("Accept: application/vnd.employee.tonguestun.com; version=2")
    fun fetchReferral(@Path("user_id") userId: String): Call<ReferralResponse>
}
