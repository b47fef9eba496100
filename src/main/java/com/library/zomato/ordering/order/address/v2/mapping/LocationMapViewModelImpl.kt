/*
 * Holds the map text in a public mutable field and exposes that same instance as read-only text.
 */
package com.library.zomato.ordering.order.address.v2.mapping

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

class LocationMapViewModelImpl : LocationMapViewModel {
    val mutableText = MutableLiveData<String>()
    override val text: LiveData<String>
        get() = mutableText
}
