/*
 * Retrofit definition of the POST that submits a rating for one user. The user id fills the path,
 * and the request body is sent as the POST body.
 */
package com.library.tonguestun.faworderingsdk.apprating.api

import com.library.tonguestun.faworderingsdk.apprating.model.AppRatingRequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path

interface AppRatingService{

    /**
     * The Accept header asks for version 2 of the service's media type.
     */
    @Headers("Accept: application/vnd.employee.tonguestun.com; version=2")
    @POST("users/{user_id}/app/rate")
    fun rateApp(@Path("user_id") userId: String, @Body requestBody: AppRatingRequestBody): Call<Any>
}
