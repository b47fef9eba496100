/*
 * Retrofit endpoints for link routing: a GET that looks up an app deeplink for a web URL, and a
 * POST that exchanges link parameters for a redirect deeplink.
 */
package com.application.zomato.routers.network

import com.application.zomato.routers.data.DeeplinkResponse
import com.application.zomato.routers.data.RedirectRequest
import com.application.zomato.routers.data.RedirectResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface RouterApiService {
    @GET("app_deeplinks")
    fun getDeeplinks(@Query("web_url") webUrl: String): Call<DeeplinkResponse>

    @POST("redirect_deeplink")
    fun redirect(@Body request: RedirectRequest): Call<RedirectResponse>
}
