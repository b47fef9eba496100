/*
 * Retrofit GET endpoint for hiding the tour; its response is untyped.
 */
package com.application.zomato.user.tours

import java.io.Serializable
import retrofit2.Call
import retrofit2.http.GET

interface TourApi {
    @GET("user_mobile/hide_tour")
    fun hideTour(): Call<Serializable>
}
