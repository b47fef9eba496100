/*
 * Retrofit endpoints for the support feature, resolved against the base URL of the Retrofit
 * instance that creates the service; each call sends its own versioned Accept header.
 */
package com.library.tonguestun.faworderingsdk.support.helper

import com.library.tonguestun.faworderingsdk.support.helper.model.ContactRequest
import com.library.tonguestun.faworderingsdk.support.helper.model.ContactResponse
import com.library.tonguestun.faworderingsdk.support.helper.model.TopicsResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST

interface SupportService {
    @Headers("Accept: application/vnd.employee.foodorder.example; version=2")
    @GET("app_tags/support")
    fun getTopics(): Call<TopicsResponse>

    /**
     * Unlike getTopics, this endpoint asks for version=1, and the Retrofit instance's converter
     * serializes the body.
     */
    @Headers("Accept: application/vnd.employee.foodorder.example; version=1")
    @POST("help/contact.json")
    fun postContact(@Body body: ContactRequest): Call<ContactResponse>
}
