/*
 * Declares the Retrofit endpoints for tip status, tip payment and tip cart calculation. Each
 * method returns an unexecuted Call that the caller must execute or enqueue. Instances come from
 * TipsApiFactory, which Java code reaches through the static factory field.
 */
package com.library.zomato.ordering.crystal.network

import com.library.zomato.ordering.crystal.network.data.CalculateTipsCartResponse
import com.library.zomato.ordering.crystal.network.data.TipStatusResponse
import com.library.zomato.ordering.crystal.network.data.TipsMakeOrderResponse
import com.zomato.commons.network.retrofit.RetrofitServiceFactory
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.HeaderMap
import retrofit2.http.POST

interface TipsApi {
    /**
     * Form-encoded, so both values travel in the POST body, and the order id is sent under the
     * tab_id key.
     */
    @FormUrlEncoded
    @POST("ztip/status?")
    fun fetchTipStatus(
            @Field("service_type") service_type: String,
            @Field("tab_id") order_id: String
    ): Call<TipStatusResponse>

    @POST("ztip/payment?")
    fun makeTipPayment(@Body body: RequestBody): Call<TipsMakeOrderResponse>

    @POST("order/tip_call.json?")
    fun calculateTipsCart(
            @Body body: RequestBody,
            @HeaderMap headers: Map<String, String>
    ): Call<CalculateTipsCartResponse>

    companion object {
        @JvmField
        val factory: TipsApiFactory = TipsApiFactory
    }

    object TipsApiFactory {
        fun createApi(): TipsApi = RetrofitServiceFactory.createRetrofitService(TipsApi::class.java) as TipsApi
    }
}
