/*
 * Holds the settings for tracking. A count or interval of zero or less falls back to 10 samples
 * and 10000 ms. The tracker requests updates every intervalMillis / requiredCount, for example
 * 10000 / 10 = 1000 ms, with a fastest interval of 500 ms.
 */
package com.library.zomato.ordering.location.tracking

open class LocationConfig(requiredCount: Int, intervalMillis: Long, val priority: Int, val requestCode: Int,
		val locationValidator: LocationValidator, val locationFinders: List<LocationPicker>? = null, val locationNotFoundErrorMessage: String) {
	
	val requiredCount: Int = if (requiredCount <= 0) DEFAULT_REQUIRED_COUNT else requiredCount
	val intervalMillis: Long = if (intervalMillis <= 0L) DEFAULT_INTERVAL_MILLIS else intervalMillis
	
	companion object {
		const val DEFAULT_REQUIRED_COUNT = 10
		const val DEFAULT_INTERVAL_MILLIS = 10000L
	}
}
