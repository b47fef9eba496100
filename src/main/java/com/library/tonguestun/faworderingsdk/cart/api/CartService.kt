/*
 * Retrofit interface for the cart endpoints. CartServiceImpl calls each method and enqueues the
 * Call it returns.
 */
package com.library.tonguestun.faworderingsdk.cart.api

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path

interface CartService {

    /**
     * Validation and order creation both ask for version 5 of the API through the Accept header.
     */
    @POST("carts/validate.json")
    @Headers("Accept: application/vnd.employee.tonguestun.com; version=5")
    fun validateCart(@Body validateCartRequestBody: ValidateCartRequest): Call<ValidateCartResponse>

    @POST("orders/create_order.json")
    @Headers("Accept: application/vnd.employee.tonguestun.com; version=5")
    fun createOrder(@Body createOrderRequestBody: CreateOrderRequest): Call<CreateOrderResponse>

    /**
     * This call asks for version 3 instead and puts payment_id into the path. The response body is
     * left untyped as Any.
     */
    @GET("payments/process_payment/{payment_id}.json")
    @Headers("Accept: application/vnd.employee.tonguestun.com; version=3")
    fun processPayment(@Path("payment_id")  paymentId : String?) :  Call<Any>
}
