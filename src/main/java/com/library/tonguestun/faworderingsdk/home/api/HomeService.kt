/*
 * Retrofit definition of the versioned food counters GET endpoint. Retrofit leaves out any query
 * parameter passed as null, so missing coordinates or a missing building id are not sent.
 */
package com.library.tonguestun.faworderingsdk.home.api

import com.library.tonguestun.faworderingsdk.home.models.HomeResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query

interface HomeService {
    @GET("food_counters.json")
    @Headers("Accept: application/vnd.employee.tonguestun.com; version=5")
    fun getFoodCounters(
        @Query("page") page: Int,
        @Query("lng") longitude: Double?,
        @Query("lat") latitude: Double?,
        @Query("building_id") location: String?,
    ): Call<HomeResponse>
}
