/*
 * Retrofit declaration of the GET post/info call, sending layout metadata plus the caller's query
 * parameters and returning a PostResponse.
 */
package com.application.zomato.user.feed.postdetails.data.api

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface PostApi {

    @GET("post/info")
    fun fetchPost(@Query("image_metadata") imageMetaData: String, @QueryMap queryMap: Map<String, String>): Call<PostResponse>
}
