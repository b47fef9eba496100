/*
 * Declares one Retrofit GET call for a HyperPure response container. The restaurant id goes into
 * the path, and any string pairs go into the query.
 */
package com.library.zomato.ordering.restaurant.hyperpure.api

import com.library.zomato.ordering.restaurant.hyperpure.data.HyperPureResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.QueryMap

interface HyperPureApi {
    @GET("hyperpure/{resId}")
    fun fetchHyperPure(
        @Path("resId") resId: Int,
        @QueryMap queryMap: Map<String, String>
    ): Call<HyperPureResponse.Container>
}
