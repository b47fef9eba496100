package com.application.zomato.user.profile.tabs.switchmap

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * Retrofit conversion service for profile tab feeds other than foodiewall and dineline.
 */
interface JourneyService {

    /**
     * The tab path is filled into the URL, so for example "photos" requests user_profile/photos.
     */
    @GET("user_profile/{type}")
    fun fetchTabPage(
        @Path("type") tabType: String,
        @Query("start") offset: Int,
        @Query("user_id") userId: Int,
        @Query("browser_id") browserId: Int,
        @QueryMap params: Map<String, String>?
    ): Call<ProfileTabResponse>
}
