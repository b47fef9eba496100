package com.application.zomato.zomaland.network

import com.application.zomato.zomaland.v2.data.ZLFullTicketData
import com.application.zomato.zomaland.v2.data.ZomalandTicketData
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The user's tickets: the whole timeline, the timeline after an action on one ticket, and one
 * ticket in full.
 */
interface ZomalandTicketApi {

    @GET("zomaland/tickets")
    fun fetchTickets(): Call<ZomalandTicketData>

    /**
     * Same path as fetchTickets; Retrofit leaves out a query whose value is null, so null ids send
     * a bare fetch.
     */
    @GET("zomaland/tickets")
    fun applyTicketAction(@Query("ticket_id") ticketId: String?, @Query("extra") extra: String?): Call<ZomalandTicketData>

    /**
     * Returns one ticket in full rather than the timeline.
     */
    @GET("zomaland/ticket")
    fun applyFullTicketAction(@Query("ticket_id") ticketId: String?, @Query("extra") extra: String?): Call<ZLFullTicketData>
}
