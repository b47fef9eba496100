/*
 * Sets what the search map starts with: an optional user address and location, plus flags for
 * adding an address or fetching one. It is Serializable so it can travel inside the starter
 * config.
 */
package com.library.zomato.ordering.location.search

import com.library.zomato.ordering.data.UserAddress
import com.library.zomato.ordering.location.model.ZomatoLocation
import java.io.Serializable

open class MapConfig(
        var userAddress: UserAddress? = null,
        val zomatoLocation: ZomatoLocation? = null,
        val addAddress : Boolean = false,
        val fetchAddress : Boolean = false
    ) : Serializable
