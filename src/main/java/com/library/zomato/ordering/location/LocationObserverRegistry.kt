/*
 * Registration contract for ZomatoLocation observers; BaseLocationManager skips duplicates and
 * holds observers weakly.
 */
package com.library.zomato.ordering.location

interface LocationObserverRegistry {
    fun addZomatoLocationListener(observer: ZomatoLocationListener)
    fun removeZomatoLocationListener(observer: ZomatoLocationListener)
}
