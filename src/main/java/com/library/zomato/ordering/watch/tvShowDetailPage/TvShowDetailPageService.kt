/*
 * Retrofit GET on watch/binge; each map entry is sent as a query parameter.
 */
package com.library.zomato.ordering.watch.tvShowDetailPage

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.QueryMap

interface TvShowDetailPageService {

    @GET("watch/binge")
    fun fetchDetails(@QueryMap params: HashMap<String, String>): Call<TvShowDetailPageData>
}
