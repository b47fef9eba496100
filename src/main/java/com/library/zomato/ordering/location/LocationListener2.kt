package com.library.zomato.ordering.location

import android.location.Location

/**
 * Receives raw device fixes, each as a whole Location, and address errors.
 */
interface LocationListener2 {
    fun onLocationChanged(location: Location)
    fun onAddressUpdated(address: String?)
}
