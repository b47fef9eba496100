/*
 * Chooses the most precise recent fix: locations outside LocationFilter's recency window are
 * dropped, the rest are sorted by ascending accuracy radius, and the first is returned, or null if
 * none remain.
 */
package com.application.zomato.location.filter

import android.location.Location
import com.library.zomato.ordering.location.tracking.LocationPicker

class AccuracyLocationPicker : LocationPicker {

    class AccuracyComparator : Comparator<Location> {
        override fun compare(o1: Location, o2: Location) = compareValues(o1.accuracy, o2.accuracy)
    }

    override fun selectLocation(locations:List<Location>) : Location? {
        with(locations.filter {
            LocationFilter.isRecent(it.time)
        }.sortedWith(AccuracyComparator())) {
            if (isNotEmpty()) return get(0)
        }
        return null
    }
}
