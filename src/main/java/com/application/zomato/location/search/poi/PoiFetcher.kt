/*
 * Contract for loading points of interest as locations, delivered through a callback.
 */
package com.application.zomato.location.search.poi

import com.library.zomato.ordering.location.model.ZomatoLocation
import com.zomato.commons.network.ResultCallback

interface PoiFetcher {
    fun fetchLocations(callback: ResultCallback<in List<ZomatoLocation>?>)
}
