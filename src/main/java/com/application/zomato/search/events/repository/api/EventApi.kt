/*
 * Declares the Retrofit GET request for the event listing. Each argument becomes a query
 * parameter, and the params map adds more parameters.
 */
package com.application.zomato.search.events.repository.api

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface EventApi {

    @GET("tabbed/event")
    fun fetchEvents(@Query("city_id") cityId: Int,
                    @Query("start_date") startDate: Long?,
                    @Query("end_date") endDate: Long?,
                    @Query("ctl_id") ctlId: String?,
                    @Query("entity_id") entityId: String?,
                    @Query("entity_type") entityType: String?,
                    @Query("callback_data") callbackData: String?,
                    @Query("presentlat") presentLat: Double,
                    @Query("presentlon") presentLon: Double,
                    @QueryMap params: MutableMap<String, String>): Call<EventResponse>
}
