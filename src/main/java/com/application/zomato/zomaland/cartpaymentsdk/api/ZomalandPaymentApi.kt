/*
 * Declares the Retrofit endpoints for a cart and payment flow: fetching an event's cart, placing
 * an order from form fields, and reporting a payment status. placeOrder and getCart return Call
 * objects that callers enqueue, while getPaymentStatus is a suspend function that returns the
 * parsed body directly.
 */
package com.application.zomato.zomaland.cartpaymentsdk.api

import com.application.zomato.zomaland.v2.cart.models.ZomalandCartResponse
import com.application.zomato.zomaland.v2.cart.models.ZomalandPaymentPlaceOrderResponse
import com.application.zomato.zomaland.v2.cart.models.ZomalandPaymentStatusResponse
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface ZomalandPaymentApi {

    @FormUrlEncoded
    @POST("zomaland/purchase")
    fun placeOrder(
        @FieldMap fields: HashMap<String, String>
    ): Call<ZomalandPaymentPlaceOrderResponse>

    /**
     * serviceType has a default, so callers that pass only four arguments, such as the poller,
     * send ZOMALAND as service_type.
     */
    @FormUrlEncoded
    @POST("zomaland/paymentstatus")
    suspend fun getPaymentStatus(
        @Field("order_id") orderId: String,
        @Field("status") status: String,
        @Field("message") message: String?,
        @Field("retry_count") retryCount: Int?,
        @Field("service_type") serviceType: String = "ZOMALAND"
    ): ZomalandPaymentStatusResponse

    @GET("zomaland/cart/{eventId}")
    fun getCart(@Path("eventId") eventId: Int,
                @Query("postback_params") postback_params: String?,
                @Query("payment_method_id") paymentMethodId: String?,
                @Query("payment_method_type") paymentMethodType: String?) : Call<ZomalandCartResponse>
}
