/*
 * Lets LocationTracker reach its host: it supplies the context for location services and receives
 * the outcome of each tracking run.
 */
package com.library.zomato.ordering.location.tracking

import android.content.Context
import android.location.Location

interface LocationCommunicator {
	fun getContext(): Context
	fun onLocationFound(location: Location)
	fun onLocationError(errorMessage: String?)
	fun onLocationNotFound()
	fun onResolutionRequired()
}
