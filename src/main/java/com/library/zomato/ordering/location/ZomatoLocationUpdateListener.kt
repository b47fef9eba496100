/*
 * Adapter over ZomatoLocationListener. Implementers write only onLocationSelected, which every
 * location change is sent to, while failures are ignored by default.
 */
package com.library.zomato.ordering.location

import com.library.zomato.ordering.location.model.ZomatoLocation

interface ZomatoLocationUpdateListener : ZomatoLocationListener {
    fun onLocationSelected(zomatoLocation: ZomatoLocation)

    override fun onZomatoLocationChanged(zomatoLocation: ZomatoLocation) {
        onLocationSelected(zomatoLocation)
    }

    override fun onZomatoLocationFailed() {}
}
