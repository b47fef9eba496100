package com.library.zomato.ordering.location

import android.location.Location

/**
 * Receives raw device fixes and address errors; the parameter named latitude carries a whole
 * Location.
 */
interface LocationListener2 {
    fun onLocationChanged(latitude: Location)
    fun onAddressUpdated(address: String?)
}
