/*
 * Stores location data in AppPreferences: a whole ZomatoLocation as Gson JSON under one key, and a
 * latitude/longitude pair as two decimal strings that are read back into a LatLng.
 */
package com.library.zomato.ordering.location.cache

import com.google.android.gms.maps.model.LatLng
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import com.zomato.commons.helpers.AppPreferences
import com.library.zomato.ordering.location.model.ZomatoLocation
import com.zomato.commons.network.ResponseParser
import java.lang.reflect.Type

private const val CACHED_LOCATION_KEY = "cached_zomato_location"
private val zomatoLocationType: Type = object : TypeToken<ZomatoLocation>() {}.type

fun getCachedLocation(): ZomatoLocation? {
	try{
		val response = AppPreferences.getString(CACHED_LOCATION_KEY, null)
		// Only JsonParseException is caught, so stored text that no longer parses as a
		// ZomatoLocation gives null instead of an exception.
		return ResponseParser.getGson().fromJson<ZomatoLocation>(response, zomatoLocationType)
	}catch (e: JsonParseException){
		return null
	}
}

fun cacheLocation(zomatoLocation: ZomatoLocation) {
	// The write runs on a new thread, so a getCachedLocation call made right after this may still
	// read the earlier value.
	Thread(Runnable { AppPreferences.setString(CACHED_LOCATION_KEY, ResponseParser.getGson().toJson(zomatoLocation)) }).start()
}

fun getSavedLatLng(): LatLng {
	// With the "0" defaults, reading before anything is saved gives LatLng(0.0, 0.0).
	val latitude = AppPreferences.getString("lat1", "0").toDouble()
	val longitude = AppPreferences.getString("lon1", "0").toDouble()
	return LatLng(latitude, longitude)
}

fun saveLatLng(latLng: LatLng) {
	AppPreferences.setString("lat1", latLng.latitude.toString())
	AppPreferences.setString("lon1", latLng.longitude.toString())
}
