/*
 * Chooses the newest fix regardless of its age or accuracy, or null for an empty list.
 */
package com.application.zomato.location.filter

import android.location.Location
import com.library.zomato.ordering.location.tracking.LocationPicker

class LatestLocationPicker : LocationPicker {

    class TimeComparator : Comparator<Location> {
        /**
         * The arguments are swapped to sort in descending order, so times 100 and 200 put 200
         * first.
         */
        override fun compare(o1: Location, o2: Location) = compareValues(o2.time, o1.time)
    }

    override fun selectLocation(locations: List<Location>): Location? {
        with(locations.sortedWith(TimeComparator())) {
            if (isNotEmpty()) return get(0)
        }
        return null
    }
}
