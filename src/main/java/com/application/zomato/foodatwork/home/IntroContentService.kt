/*
 * Retrofit endpoint that GETs the home content, parsed into IntroContentData.
 */
package com.application.zomato.foodatwork.home

import retrofit2.Call
import retrofit2.http.GET

interface IntroContentService {
    @GET("e2z/home")
    fun fetchHome(): Call<IntroContentData>
}
