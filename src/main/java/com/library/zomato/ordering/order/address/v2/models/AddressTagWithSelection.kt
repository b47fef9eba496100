package com.library.zomato.ordering.order.address.v2.models

import androidx.lifecycle.LiveData
import com.library.zomato.ordering.order.address.v2.rv.LocationData

//represents the AddressTag Rv item
open class AddressTagWithSelection(
    val addressTag: AddressTag,
    val selectedAddressTag: LiveData<AddressTag>,
    val enabled: LiveData<Boolean>,
    type : Int = 4
) : LocationData(type)
