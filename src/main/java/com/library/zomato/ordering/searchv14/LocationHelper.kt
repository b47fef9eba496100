package com.library.zomato.ordering.searchv14

import com.library.zomato.ordering.location.LocationKit
import com.library.zomato.ordering.searchv14.api.SearchApi

/**
 * The user's current location as the search and redirect APIs take it.
 */
object LocationHelper {

    /**
     * Built from LocationKit's current location and place; what is unknown stays null and is left
     * out of the request.
     */
    @JvmStatic
    fun getLocationParams(): SearchApi.Companion.LocationPostBody {
        val zomatoLocation = LocationKit.getZomatoLocation()
        val place = LocationKit.getPlaceSelection()
        // entityId is sent as a string; a null location or place leaves its fields null rather
        // than failing.
        return SearchApi.Companion.LocationPostBody(
            entityType = zomatoLocation?.entityType,
            entityId = zomatoLocation?.entityId?.toString(),
            placeType = place?.placeType,
            placeID = place?.placeId,
            placeName = place?.placeName,
            cellID = place?.placeCellId
        )
    }
}
