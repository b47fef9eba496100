package com.library.zomato.ordering.order.address.v2.models

import com.library.zomato.ordering.data.UserAddress
import com.library.zomato.ordering.location.model.ZomatoLocation
import com.library.zomato.ordering.location.search.MapConfig

/**
 * Extends MapConfig with a flag for whether the user moved the map.
 */
class SaveAddressMapConfig(
    address : UserAddress? = null,
    location: ZomatoLocation? = null,
    streetNumberAdded: Boolean = false,
    issue: Boolean = false,
    val mapMovedByUser : Boolean = false
)
    : MapConfig(address,location,streetNumberAdded,issue)
