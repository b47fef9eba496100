/*
 * Declares the Retrofit endpoints for the cashless pay flow: loading a restaurant cart, fetching a
 * payment confirmation dialog, placing a payment, and reading payment or transaction status.
 * Endpoints that return Call must be enqueued or executed by the caller. The suspend ones run
 * inside a coroutine and return the parsed body directly, throwing on failure instead of wrapping
 * it.
 */
package com.application.zomato.zomatoPay

import com.application.zomato.zomatoPay.cartPage.data.models.CartPageData
import com.application.zomato.zomatoPay.cartPage.data.models.PaymentConfirmation
import com.application.zomato.zomatoPay.cartPage.data.models.PaymentStatusData
import com.application.zomato.zomatoPay.cartPage.data.models.ZomatoPayOldSdkMakePaymentResponse
import com.application.zomato.zomatoPay.cartPage.data.models.ZomatoPayPlaceOrderResponse
import com.application.zomato.zomatoPay.success.models.PaySuccessResponse
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.QueryMap

interface ZomatoPayApi {
    @POST("cashless/restaurant")
    fun getRestaurantCart(@Body postBody: RequestBody): Call<CartPageData>

    /**
     * order_id and source go as form fields, while the map is added as URL query parameters
     * despite being named headers.
     */
    @FormUrlEncoded
    @POST("cashless/payment_status_v2")
    fun fetchPaymentStatus(
        @Field("order_id") orderId: String,
        @Field("source") source: String,
        @QueryMap headers: Map<String, String>,
    ): Call<PaySuccessResponse>

    @POST("cashless/payment_confirmation_dialog")
    suspend fun fetchPaymentConfirmation(@Body requestBody: RequestBody): PaymentConfirmation

    @POST("cashless/make_payment")
    suspend fun makePayment(@Body requestBody: RequestBody): ZomatoPayPlaceOrderResponse

    @POST("cashless/transaction_status")
    suspend fun fetchTransactionStatus(@Body requestBody: RequestBody): PaymentStatusData

    /**
     * Uses the same path as makePayment but parses the reply into the old-SDK response shape.
     */
    @POST("cashless/make_payment")
    fun makeOldSdkPayment(@Body requestBody: RequestBody): Call<ZomatoPayOldSdkMakePaymentResponse>

    @POST("cashless/first_time_res_visit_state")
    suspend fun updateFirstTimeVisitState(@Body requestBody: RequestBody)
}
