/*
 * Declares the dineline page request. A null minScore leaves out the score query parameter, since
 * Retrofit skips null query values.
 */
package com.application.zomato.user.profile.tabs.dineline

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * Retrofit conversion service for dineline 
 */
interface DinelineService {

    @GET("user_profile/dineline")
    fun fetchDineLine(
        @Query("score") minScore: Long?,
        @Query("user_id") userId: Int,
        @Query("browser_id") browserId: Int,
        @QueryMap params: Map<String, String>?
    ): Call<DineLineResponse>
}
