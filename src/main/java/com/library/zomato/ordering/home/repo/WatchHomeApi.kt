/*
 * Retrofit declaration of the GET request for the watch home feed; each map entry becomes a query
 * parameter.
 */
package com.library.zomato.ordering.home.repo

import com.library.zomato.ordering.searchv14.data.SearchAPIResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.QueryMap

interface WatchHomeApi {

    @GET("watch/home")
    fun fetchWatchHome(@QueryMap queryMap : HashMap<String, String>): Call<SearchAPIResponse>
}
