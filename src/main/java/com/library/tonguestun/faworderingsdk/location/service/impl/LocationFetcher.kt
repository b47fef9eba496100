/*
 * Asynchronous places lookup by coordinates, reporting the PlacesResponse or a failure through the
 * given ResultCallback.
 */
package com.library.tonguestun.faworderingsdk.location.service.impl

import com.library.tonguestun.faworderingsdk.location.models.PlacesResponse
import com.zomato.commons.network.ResultCallback

interface LocationFetcher {
    fun fetchPlaces(lat: Double?, lng: Double?, callback: ResultCallback<in PlacesResponse>)
}
