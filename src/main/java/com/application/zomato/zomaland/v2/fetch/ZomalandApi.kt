/*
 * Declares the Retrofit endpoints for event schedules, purchases and the cart. Each method returns
 * an unstarted Call that the caller must enqueue or execute.
 */
package com.application.zomato.zomaland.v2.fetch

import com.application.zomato.zomaland.v2.cart.models.ZomalandCartResponse
import com.application.zomato.zomaland.v2.cart.models.ZomalandPlaceOrderResponse
import com.application.zomato.zomaland.v2.data.ZLScheduleResponse
import okhttp3.FormBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface ZomalandApi {
    /**
     * eventId fills the path. Each entry of the map is sent as a query parameter, even though this
     * is a POST.
     */
    @POST("zomaland/event-schedule/{eventId}")
    fun postEventSchedule(@Path("eventId") eventId: Int, @QueryMap map: Map<String, String>): Call<ZLScheduleResponse>

    @POST("zomaland/purchase")
    fun postPurchase(@Body body: FormBody?): Call<ZomalandPlaceOrderResponse>

    /**
     * A null postbackParams leaves the postback_params query parameter off the request.
     */
    @GET("zomaland/cart/{eventId}")
    fun getCart(
        @Path("eventId") eventId: Int,
        @Query("postback_params") postbackParams: String?
    ): Call<ZomalandCartResponse>
}
