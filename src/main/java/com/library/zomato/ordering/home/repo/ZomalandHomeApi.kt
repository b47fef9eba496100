/*
 * Retrofit declaration of the POST request for a city's Zomaland home; cityId fills the path
 * segment and each map entry becomes a query parameter.
 */
package com.library.zomato.ordering.home.repo

import com.library.zomato.ordering.searchv14.data.SearchAPIResponse
import retrofit2.Call
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.QueryMap

interface ZomalandHomeApi {

    @POST("zomaland/home/{cityId}")
    fun fetchCityHome(
        @Path("cityId") cityId: Int,
        @QueryMap queryMap: Map<String, String>
    ): Call<SearchAPIResponse>
}
