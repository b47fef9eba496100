/*
 * Retrofit endpoints for a user's benefits: a GET reads the status and a POST creates the link,
 * both returning BenefitsResponse.
 */
package com.library.tonguestun.faworderingsdk.zbenefits.repository

import com.library.tonguestun.faworderingsdk.zbenefits.model.BenefitsResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path

interface BenefitsService {

    /**
     * Both endpoints send the same fixed Accept header, and the user id is put into the path.
     */
    @Headers("Accept: application/vnd.employee.vendor.example; version=2")
    @GET("users/{user_id}/zpromo_status")
    fun getStatus(@Path("user_id") userId: String): Call<BenefitsResponse>

    @Headers("Accept: application/vnd.employee.vendor.example; version=2")
    @POST("users/{user_id}/zpromo_link")
    fun createLink(@Path("user_id") userId: String): Call<BenefitsResponse>

}
