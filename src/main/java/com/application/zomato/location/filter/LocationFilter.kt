/*
 * Accepts a fix only if it is recent and its accuracy radius lies within a fixed bound; a null
 * location is rejected.
 */
package com.application.zomato.location.filter

import android.location.Location
import com.library.zomato.ordering.location.tracking.LocationValidator

class LocationFilter : LocationValidator {

    companion object {
        fun isRecent(time: Long): Boolean {
            val interval: Long = System.currentTimeMillis() - time
            // A timestamp later than now gives a negative interval, so it also counts as recent.
            return interval <= 5 * 60 * 1000L //5min
        }
    }

    override fun isValid(location: Location?) : Boolean {
        location?.let {
                with(location) {
                    return isRecent(time) && isWithinAccuracy(accuracy)
                }
            }
        return false
    }

    /**
     * The range is inclusive, so 0.0 and 200.0 pass and 200.1 fails.
     */
    private fun isWithinAccuracy(accuracy: Float) = accuracy in 0.0f..200.0f
}
