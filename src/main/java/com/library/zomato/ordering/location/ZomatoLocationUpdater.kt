/*
 * Write-side contract for the current ZomatoLocation, declared by BaseLocationManager and passed
 * through by LocationKit. Its defaults differ: updateZomatoLocation notifies listeners unless told
 * not to, while updateZomatoLocationFromSource notifies only when asked.
 */
package com.library.zomato.ordering.location

import com.library.zomato.ordering.location.model.ZomatoLocation

interface ZomatoLocationUpdater {
    fun updateZomatoLocationFromSource(zomatoLocation: ZomatoLocation, listener: ZomatoLocationListener?, source: String, notifyListeners: Boolean = false)
    fun updateZomatoLocationWithSource(zomatoLocation: ZomatoLocation, source: String)
   fun updateZomatoLocation(zomatoLocation: ZomatoLocation, notifyListeners: Boolean = true)
    fun clearLocationSource(updateSource: Int, source: String)
    fun updateLocationSource(updateSource: Int, source: String)
}
