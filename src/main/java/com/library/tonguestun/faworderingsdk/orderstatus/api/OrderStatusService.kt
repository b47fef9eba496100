/*
 * Retrofit declarations for single-order endpoints, each filling the order_id path segment. Each
 * request sends an Accept header with a vendor media type: fetching the order and its invoice ask
 * for version 5, while cancelling asks for version 1. Each method returns an unexecuted Call for
 * the caller to run.
 */
package com.library.tonguestun.faworderingsdk.orderstatus.api

import com.library.tonguestun.faworderingsdk.orderstatus.model.OrderResponse
import com.library.tonguestun.faworderingsdk.support.helper.model.ContactResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path

interface OrderStatusService {

    @Headers("Accept: application/vnd.employee.foodorders.example; version=5")
    @GET("orders/{order_id}")
    fun getOrder(@Path("order_id")orderId: String) : Call<OrderResponse>

    @Headers("Accept: application/vnd.employee.foodorders.example; version=1")
    @POST("orders/{order_id}/cancel")
    fun cancelOrder(@Path("order_id") orderId: String): Call<ContactResponse>

    @Headers("Accept: application/vnd.employee.foodorders.example; version=5")
    @GET("orders/{order_id}/invoice")
    fun getInvoice(@Path("order_id") orderId: String): Call<ContactResponse>
}
