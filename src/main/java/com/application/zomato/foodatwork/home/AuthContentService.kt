/*
 * Retrofit endpoint that form-posts a mobile number and name to the auth path and returns the
 * parsed auth data.
 */
package com.application.zomato.foodatwork.home

import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface AuthContentService {
    @FormUrlEncoded
    @POST("e2z/auth")
    fun login(@Field("mobile") mobile: String, @Field("name") name: String): Call<FwAuthData>
}
