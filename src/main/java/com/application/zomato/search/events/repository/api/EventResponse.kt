/*
 * Gson model for the event endpoint's body. It holds the "data" object, which stays null when that
 * field is absent.
 */
package com.application.zomato.search.events.repository.api

import com.application.zomato.search.events.model.EventsResponse
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class EventResponse {
    @SerializedName("data")
    @Expose
    val data: EventsResponse? = null
}
