/*
 * Declares the Retrofit GET for start.json, sending the given map as query parameters.
 */
package com.application.zomato.appblocker

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.QueryMap

interface AppStartApi {

    @GET("start.json")
    fun fetchAppStart(
            @QueryMap params: Map<String, String>
    ): Call<AppStartResponse>
}
