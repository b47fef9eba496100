package com.library.zomato.ordering.location.search.api

import com.library.zomato.ordering.location.model.ZomatoLocation
import com.library.zomato.ordering.location.search.SearchType
import com.library.zomato.ordering.location.search.model.LocationSearchViewModel2
import com.library.zomato.ordering.order.address.v2.models.LocationFromLatLngResponse
import com.zomato.commons.network.ResultCallback
import retrofit2.Call

/**
 * Both calls answer through their callback on success or failure; only the search hands back its
 * call, and a null call leaves nothing to cancel.
 */
interface LocationSearchRepository {

    /**
     * Returns the running call, so a newer query can cancel it.
     */
    fun searchLocations(
        query: String,
        cityId: Int?,
        addressId: Int?,
        searchType: SearchType,
        isAddressFlow: Boolean,
        callback: ResultCallback<LocationSearchViewModel2.LocationSearchResponse>
    ): Call<SearchResponse2>?

    /**
     * Resolves a picked suggestion to the server's location for it.
     */
    fun fetchLocationFromLatLng(
        cityId: Int?,
        zomatoLocation: ZomatoLocation,
        isAddressFlow: Boolean,
        source: String?,
        callback: ResultCallback<LocationFromLatLngResponse>
    )
}
