/*
 * Declares the Retrofit endpoints for tickets, carts, orders, shows and booking details. Several
 * methods share the zomaland/tickets path and differ only by verb, fields and response model.
 * Form-encoded methods put Field and FieldMap values in the request body, while Path, Query and
 * QueryMap values go into the URL.
 */
package com.application.zomato.zomaland.network

import com.application.zomato.zomaland.data.cart.CartResponse
import com.application.zomato.zomaland.data.cart.MakeOrderResponse
import com.application.zomato.zomaland.data.response.BookingDetailsResponse
import com.application.zomato.zomaland.data.shows.ShowsResponse
import com.application.zomato.zomaland.data.tickets.TicketHistoryResponse
import com.application.zomato.zomaland.v2.data.ZLFullTicketData
import com.application.zomato.zomaland.v2.data.ZLTicketCancelResponseData
import com.application.zomato.zomaland.v2.data.ZomalandTicketData
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface ZomalandApi {

    @GET("zomaland/tickets")
    fun fetchTickets(): Call<ZomalandTicketData>

    /**
     * ticket_id is sent in the URL query even though this is a POST, and no form body is sent.
     */
    @POST("zomaland/cancel-ticket")
    fun cancelTicket(@Query("ticket_id") ticketId: Int): Call<ZLTicketCancelResponseData>

    /**
     * The event id is needed twice, once in the path and once as the event_id query, and the
     * callers shown pass the same value to both.
     */
    @FormUrlEncoded
    @POST("zomaland/event/{id}/cart")
    fun createCart(@Path("id") eventId: Int, @Query("event_id") eventId2: Int,
                   @Field("payment_method_type") paymentMethodType: String, @Field("payment_method_id") paymentMethodId: Int,
                   @Field("selected_ticket_items") selectedTicketItems: String,
                   @QueryMap queryMap: Map<String, String>): Call<CartResponse>


    @FormUrlEncoded
    @POST("zomaland/event/{id}/book")
    fun bookOrder(@Path("id") eventId: Int, @Query("event_id") eventId2: Int, @FieldMap formData: Map<String, String>,  @QueryMap queryMap: Map<String, String>)
            : Call<MakeOrderResponse>

    @GET("zomaland/shows")
    fun fetchShows(@Query("event_id") eventId: Int, @Query("type") showType: String, @QueryMap queryMap: Map<String, String>):
            Call<ShowsResponse>

    @GET("zomaland/booking/{id}/details")
    fun fetchBookingDetails(@Path("id") bookingId: Int, @QueryMap queryMap: Map<String, String>):
            Call<BookingDetailsResponse>

    /**
     * action is sent with the order_id field, and the reply is parsed as the same
     * ZomalandTicketData that fetchTickets returns.
     */
    @FormUrlEncoded
    @POST("zomaland/tickets")
    fun applyTicketAction(@Field("order_id") bookingId: String, @Field("action") action: String): Call<ZomalandTicketData>

    /**
     * Uses the same GET path as fetchTickets but adds caller query parameters and parses the reply
     * into a different model.
     */
    @GET("zomaland/tickets")
    fun fetchTicketHistory(@QueryMap queryMap: Map<String, String>): Call<TicketHistoryResponse>

    /**
     * Uses the same path and action field as applyTicketAction, but sends ticket_id and parses the
     * reply as ZLFullTicketData.
     */
    @FormUrlEncoded
    @POST("zomaland/tickets")
    fun applyFullTicketAction(@Field("ticket_id") bookingId: String, @Field("action") action: String): Call<ZLFullTicketData>
}
