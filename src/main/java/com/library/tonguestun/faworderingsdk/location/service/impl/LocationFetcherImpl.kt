/*
 * Runs the Retrofit places call asynchronously and adapts the result to a ResultCallback. enqueue
 * hands the outcome to PlacesCallback, which passes success and errors through unchanged.
 */
package com.library.tonguestun.faworderingsdk.location.service.impl

import com.library.tonguestun.faworderingsdk.location.models.PlacesResponse
import com.library.tonguestun.faworderingsdk.location.service.LocationService
import com.library.tonguestun.faworderingsdk.network.NetworkCallback
import com.zomato.commons.network.ResultCallback

class LocationFetcherImpl(private val service : LocationService) : LocationFetcher {

    override fun fetchPlaces(lat: Double?, lng: Double?, callback: ResultCallback<in PlacesResponse>) {
        service.fetchPlaces(lat, lng).enqueue(PlacesCallback(callback))
    }

    /**
     * The "in" projection lets callers pass a callback for any supertype of PlacesResponse.
     */
    class PlacesCallback(private val callback: ResultCallback<in PlacesResponse>) : NetworkCallback<PlacesResponse>() {
        override fun onError(e: Throwable?) {
            callback.onFailure(e)
        }

        override fun onSuccess(response: PlacesResponse) {
            callback.onSuccess(response)
        }
    }
}
