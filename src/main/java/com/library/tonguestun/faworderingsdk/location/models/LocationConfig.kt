/*
 * Holds location observers in insertion order with no duplicates; it only adds and removes them.
 */
package com.library.tonguestun.faworderingsdk.location.models

import com.library.tonguestun.faworderingsdk.location.LocationObserver

/**
 * The observers registered with the location manager.
 */
class LocationConfig {
    /**
     * LinkedHashSet ignores a second add of the same observer.
     */
    private val observers = LinkedHashSet<LocationObserver>()

    fun addObserver(observer: LocationObserver) {
        observers.add(observer)
    }

    fun removeObserver(observer: LocationObserver) {
        observers.remove(observer)
    }
}
