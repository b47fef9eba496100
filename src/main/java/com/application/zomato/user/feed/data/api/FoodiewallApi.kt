/*
 * Declares a Retrofit GET to foodiewall/get that sends the start page, the image_metadata string
 * and any extra query pairs, and returns a FeedResponse call.
 */
package com.application.zomato.user.feed.data.api

import com.application.zomato.user.feed.data.api.models.FeedResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface FoodiewallApi {
    @GET("foodiewall/get")
    fun getFoodiewall(
        @Query("start") pageNo: Int,
        @Query("image_metadata") imageMetadata: String,
        @QueryMap params: Map<String, String>
    ): Call<FeedResponse>
}
