/*
 * Declares Retrofit endpoints for a user's details and the unread notification count, each taking
 * caller-supplied query parameters as a map.
 */
package com.application.zomato.user.profile.api

import com.application.zomato.data.User
import com.zomato.notifications.receivers.pushreceiver.UnreadCount
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * Retrofit api interface to fetch user details / other related user operations
 */

interface UserApi {

    /**
     * Suspend variant returning the Response directly; the three detail endpoints share one path
     * with the user id substituted in.
     */
    @GET("userdetails.json/{user_id}")
    suspend fun getUserDetails(@Path("user_id") userId: Int, @QueryMap queryMap: Map<String, String>): Response<User>

    /**
     * The same request as a Call, which the caller must execute or enqueue.
     */
    @GET("userdetails.json/{user_id}")
    fun getUserDetailsCall(@Path("user_id") userId: Int, @QueryMap queryMap: Map<String, String>): Call<User>

    /**
     * Adds browser_id as an extra query parameter to the same details request.
     */
    @GET("userdetails.json/{user_id}")
    fun getUserDetailsForBrowser(@Path("user_id") userId: Int, @Query("browser_id") browserId: Int, @QueryMap queryMap: Map<String, String>): Call<User>

    @GET("get_unread_notification_count.json")
    fun getUnreadNotificationCount(@QueryMap queryMap: Map<String, String>): Call<UnreadCount>

    /**
     * An empty named companion, which gives extension functions a receiver on UserApi.
     */
    companion object Holder
}
