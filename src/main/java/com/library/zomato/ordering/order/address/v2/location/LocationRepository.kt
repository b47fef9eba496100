/*
 * Hides location lookups behind asynchronous ResultCallback delivery, so callers never touch
 * Retrofit; LocationRepositoryImpl implements it on top of LocationApi.
 */
package com.library.zomato.ordering.order.address.v2.location

import com.google.android.gms.maps.model.LatLng
import com.library.zomato.ordering.location.model.ZomatoLocation
import com.library.zomato.ordering.order.address.v2.models.PredictedAddressResponse
import com.zomato.commons.network.ResultCallback

interface LocationRepository {

    /**
     * The defaults live here because Kotlin overrides cannot redeclare them, so every
     * implementation inherits forceAutoDetect true, horizontalAccuracy -1 and addressId 0 unless
     * the caller passes other values.
     */
    fun fetchLocationFromLatLng(
        latLng: LatLng,
        resId: Int,
        isManualAutoDetect: Boolean = false,
        forceAutoDetect: Boolean = true,
        horizontalAccuracy: Int = -1,
        timeStamp: String? = null,
        shouldCheckForAddress: Boolean = false,
        addressId: Int = 0,
        isAddressFlow: Boolean = false,
        forceEntityName: String? = null,
        locationType: String? = null,
        source: String? = null,
        isMapMoved: Boolean? = null,
        postbackParams: String? = null,
        callback: ResultCallback<AddressResponse>
    )

    fun saveUserLocation(
        latLng: LatLng,
        zomatoLocation: ZomatoLocation,
        locationId: String,
        addressId: String?,
        alias: String,
        callback: ResultCallback<ZomatoLocation?>
    )

    /**
     * Looks up one saved address by its id.
     */
    fun fetchAddress(addressId: Int, callback: ResultCallback<PredictedAddressResponse>)
}
