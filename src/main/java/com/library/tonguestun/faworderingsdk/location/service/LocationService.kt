/*
 * Retrofit definition of the places lookup: a GET on places.json with lat and lng query parameters
 * and a versioned Accept header.
 */
package com.library.tonguestun.faworderingsdk.location.service

import com.library.tonguestun.faworderingsdk.location.models.PlacesResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query

interface LocationService {

    @Headers("Accept: application/vnd.employee.cafeorders.example; version=5")
    @GET("places.json")
    fun fetchPlaces(@Query("lat") lat: Double?, @Query("lng") lng: Double?): Call<PlacesResponse>
}
