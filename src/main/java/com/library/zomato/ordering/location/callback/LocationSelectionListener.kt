/*
 * Declares the ways a chosen location is reported back to the host. It can arrive as a saved
 * UserAddress, a bare LatLng, a search result or place, the current location, or a ZomatoLocation
 * with optional address and location ids. Every method takes the sessionId. Coordinates,
 * ZomatoLocation and the ids are nullable in most methods, so an implementer must handle null for
 * each of them.
 */
package com.library.zomato.ordering.location.callback

import com.google.android.gms.maps.model.LatLng
import com.library.zomato.ordering.data.UserAddress
import com.library.zomato.ordering.location.model.ZomatoLocation

interface LocationSelectionListener {
	
	fun onAddressSelected(sessionId: String, userAddress: UserAddress, lng: LatLng?, integer: Int?)
	
	fun onLatLngSelected(sessionId: String, lng: LatLng?, flow: String, source: String?, extra: String?)
	
	fun onSearchResultSelected(event: String, sessionId: String, latLng: LatLng?, location: ZomatoLocation?,
			addressId: Int?, locationId: Int?, confirmNextStepText: String)
	
	fun onPlaceSelected(placeType: String, placeName: String, sessionId: String, latLng: LatLng?, location: ZomatoLocation?, confirmNextStepStatus: Int, confirmNextStepText: String)
	
	fun onCurrentLocationSelected(type: String, flag: Boolean, sessionId: String, lng: LatLng?, location: ZomatoLocation?)
	
	fun onLatLngSelectedWithId(sessionId: String, latLng: LatLng?, id: String?, value: String?, confirmNextStepText: String,
			sourceName: String?)
	
	fun onLocationSelectedWithSource(sessionId: String, latLng: LatLng?, location: ZomatoLocation?,
			addressId: Int?, locationId: Int?, confirmNextStepText: String, sourceName: String?)
	
	fun onLocationSelected(sessionId: String, latLng: LatLng?, location: ZomatoLocation?,
			addressId: Int?, locationId: Int?, confirmNextStepText: String)
	
	/**
	 * Gets the previous coordinates as a nullable prevLatLng next to the current ZomatoLocation,
	 * together with a non-null sourceName and an inFocus flag.
	 */
	fun onLocationSelectedWithFlag(sessionId: String, prevLatLng: LatLng?, currLocation: ZomatoLocation?,
			addressId: Int?, locationId: Int?, confirmNextStepText: String, sourceName: String, inFocus: Boolean)
	
	/**
	 * Unlike the method above, this one receives the current coordinates as a non-null currLatLng.
	 */
	fun onLocationSelectedWithCoordinates(sessionId: String, prevLatLng: LatLng?, currLocation: ZomatoLocation?,
			addressId: Int?, locationId: Int?, confirmNextStepText: String, currLatLng: LatLng)
	
	fun onLocationChanged(sessionId: String, latLng: LatLng?, location: ZomatoLocation?,
			addressId: Int?, locationId: Int?, confirmNextStepText: String, addressTag: String?)
	
	/**
	 * Here confirmNextStepStatus is a String, while onPlaceSelected takes it as an Int.
	 */
	fun onLocationConfirmed(sessionId: String, latLng: LatLng?, location: ZomatoLocation?,
			addressId: Int?, locationId: Int?, confirmNextStepStatus: String, confirmNextStepText: String)
}
