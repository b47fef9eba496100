/*
 * Picks one location from the collected samples, or returns null so the tracker tries the next
 * picker.
 */
package com.library.zomato.ordering.location.tracking

import android.location.Location

interface LocationPicker {
	fun selectLocation(locations: List<Location>): Location?
}
