/*
 * Defines loading an event's shows of a given type, with the result sent to a callback.
 */
package com.application.zomato.zomaland.network

import com.application.zomato.zomaland.data.shows.ShowsResponse
import com.zomato.commons.network.ResultCallback

interface ShowsService {
    fun fetchShows(eventId: Int, type: String, responseCallback: ResultCallback<in ShowsResponse>)
}
