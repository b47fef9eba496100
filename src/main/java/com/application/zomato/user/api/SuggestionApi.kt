/*
 * Retrofit interface with two GET calls: follow suggestions for a count and city, and a paged list
 * of a post's likes. Each call also appends a caller-supplied query map.
 */
package com.application.zomato.user.api

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface SuggestionApi {

    @GET("foodiewall/follow_suggestions/get")
    fun fetchFollowSuggestions(
        @Query("count") count: Int,
        @Query("city_id") cityId: String,
        @QueryMap()  queryMap: Map<String, String>): Call<SuggestionResponse>

    @GET("post/like/get_all")
    fun fetchLikedPosts(
        @Query("start") startFrom: Int,
        @Query("post_id") postId: String,
        @QueryMap()  queryMap: Map<String, String>
    ): Call<LikesResponse>
}
