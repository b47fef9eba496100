/*
 * Retrofit declaration that posts actions as one form field, actions, holding a JSON string, and
 * parses the reply as ActionsResponse.
 */
package com.application.zomato.actions.api

import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface ActionApi {
    @FormUrlEncoded
    @POST("post/actions")
    fun postActions(@Field("actions") json: String): Call<ActionsResponse>
}
