/*
 * Declares the Retrofit endpoint that fetches one page of orders, optionally filtered by the
 * active flag, asking for version 2 of the vendor media type.
 */
package com.library.tonguestun.faworderingsdk.myorders.network

import com.library.tonguestun.faworderingsdk.myorders.network.models.OrderResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query

interface OrdersService {
    @GET("orders")
    @Headers("Accept: application/vnd.employee.tonguestun.com; version=2")
    fun fetchOrders(@Query("page") page:Int, @Query("active") active :Boolean?): Call<OrderResponse>;
}
