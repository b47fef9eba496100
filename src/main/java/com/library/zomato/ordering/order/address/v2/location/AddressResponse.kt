package com.library.zomato.ordering.order.address.v2.location

import com.library.zomato.ordering.order.address.v2.models.LocationFromLatLngResponse

/**
 * What a lat/lng lookup delivers: the server's location on success; otherwise success is false,
 * with the HTTP code (null for a network error) and the failure message.
 */
data class AddressResponse(
    val locationResponse: LocationFromLatLngResponse?,
    val success: Boolean,
    val errorCode: String?,
    val errorMessage: String?
)
