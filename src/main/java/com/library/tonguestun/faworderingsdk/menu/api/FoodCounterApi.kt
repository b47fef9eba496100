/*
 * Declares the Retrofit call that fetches one food counter's menu as a MenuResponse, with the
 * counter id placed into the path.
 */
package com.library.tonguestun.faworderingsdk.menu.api

import com.library.tonguestun.faworderingsdk.menu.api.models.MenuResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path

interface FoodCounterApi {
    @GET("food_counters/{counter_id}")
    @Headers("Accept: application/vnd.employee.foodcourt.example; version=5")
    fun fetchCounter(@Path("counter_id") path: String): Call<MenuResponse>
}
