/*
 * Receives a resolved ZomatoLocation or a failure; BaseLocationManager notifies its registered
 * observers through both methods.
 */
package com.library.zomato.ordering.location

import com.library.zomato.ordering.location.model.ZomatoLocation

interface ZomatoLocationListener {
    fun onZomatoLocationFailed()
    fun onZomatoLocationChanged(zomatoLocation: ZomatoLocation)
}
