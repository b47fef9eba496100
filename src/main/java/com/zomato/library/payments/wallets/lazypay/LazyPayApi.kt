/*
 * Declares the Retrofit endpoints for LazyPay OTP payments. Both post the track id and OTP as form
 * fields and return an untyped Call. The api getter calls RetrofitServiceFactory on every access.
 */
package com.zomato.library.payments.wallets.lazypay

import com.zomato.commons.network.retrofit.RetrofitServiceFactory
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface LazyPayApi {

    @FormUrlEncoded
    @POST("payments/resend_complete_payment_otp?")
    fun resendPaymentOtp(
        @Field("track_id") trackId: String,
        @Field("otp") otp: String
    ): Call<Any>

    @FormUrlEncoded
    @POST("payments/complete_payment_via_otp?")
    fun completePaymentViaOtp(
        @Field("track_id") trackId: String,
        @Field("otp") otp: String
    ): Call<Any>

    companion object LazyPayApiProvider {
        val api: LazyPayApi
            get() = RetrofitServiceFactory.createRetrofitService(LazyPayApi::class.java)
    }
}
