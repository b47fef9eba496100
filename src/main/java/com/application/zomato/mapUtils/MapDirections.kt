/*
 * Opens navigation to destination coordinates through LoginHelper, translating the travel mode
 * name into a one-letter code.
 */
package com.application.zomato.mapUtils

import android.app.Activity
import com.zomato.zdatakit.accessibility.LoginHelper

class MapDirections {
    companion object MapDirectionsHelper {
        fun openDirections(context: Activity?, travelMode: String, destinationLat: Double, destinationLng: Double) {
            // Matching is exact and case-sensitive; any other value falls back to "d".
            val mode = if (travelMode == "WALKING") {
                "w"
            } else if (travelMode == "TRANSIT") {
                "r"
            } else {
                "d"
            }
            context?.let { cxt ->
                LoginHelper.openNavigation(destinationLat,destinationLng,cxt,mode)
            }
        }
    }
}
