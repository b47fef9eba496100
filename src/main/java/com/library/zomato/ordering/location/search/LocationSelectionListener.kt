/*
 * Receives the result of a location search through separate methods: one for a picked
 * ZomatoLocation and one for an AddressResultModel.
 */
package com.library.zomato.ordering.location.search

import com.library.zomato.ordering.location.model.ZomatoLocation
import com.library.zomato.ordering.order.address.v2.AddressResultModel

interface LocationSelectionListener {
    fun onLocationSelected(location: ZomatoLocation)
    fun onAddressSelected(address: AddressResultModel)
}
