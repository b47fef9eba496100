package com.application.zomato.infinity.misc

import com.application.zomato.infinity.cart.model.InfinityCartResponse
import com.application.zomato.infinity.cart.model.InfinityPlaceOrderResponse
import com.application.zomato.infinity.confirmation.models.InfinityCancellationResponse
import com.application.zomato.infinity.confirmation.models.InfinityConfirmationResponse
import com.application.zomato.infinity.confirmation.models.InfinityInvoiceResponse
import com.application.zomato.infinity.history.models.InfinityHistoryResponse
import com.application.zomato.infinity.rating.model.InfinityRatingResponse
import okhttp3.FormBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * Retrofit endpoints of a dining package order after booking: its rating, cancellation and
 * invoice; paths are relative to the client's base URL.
 */
interface InfinityApi {

    /**
     * A null reason sends no reason field.
     */
    @FormUrlEncoded
    @POST("infinity/rating")
    fun submitRating(
        @Field("order_id") orderId: String,
        @Field("rating") rating: Int,
        @Field("reason_id") reasonId: Int?
    ): Call<InfinityRatingResponse>

    /**
     * Cancels a booked order for the reason the user picked. Unlike submitRating, the reason is
     * required, so a reason_id field is always sent.
     */
    @FormUrlEncoded
    @POST("infinity/cancel")
    fun cancelOrder(
        @Field("order_id") orderId: String,
        @Field("reason_id") reasonId: Int
    ): Call<InfinityCancellationResponse>

    /**
     * The confirmation page of one order (fetched again while the repository polls it).
     */
    @GET("infinity/confirmation")
    fun fetchConfirmation(@Query("order_id") orderId: String): Call<InfinityConfirmationResponse>

    /**
     * The invoice's full address comes from the confirmation.
     */
    @GET
    fun fetchInvoice(@Url url: String): Call<InfinityInvoiceResponse>

    /**
     * One page of the booking history: start is the offset (bookings received so far), count the
     * page size.
     */
    @GET("infinity/history")
    fun getHistory(@Query("start") start: Int, @Query("count") count: Int): Call<InfinityHistoryResponse>

    /**
     * The package menu of one slot: its categories, items and prices.
     */
    @GET("infinity/cart")
    fun fetchCart(
        @Query("res_id") resId: String,
        @Query("date") date: String,
        @Query("slot_id") slotId: String,
        @Query("guest_count") guestCount: String
    ): Call<InfinityCartResponse>

    /**
     * Books the chosen items; the body is the form the cart builds.
     */
    @POST("infinity/place_order")
    fun placeOrder(@Body body: FormBody): Call<InfinityPlaceOrderResponse>
}
