package com.library.zomato.ordering.order.address.v2

import com.library.zomato.ordering.data.UserAddress
import com.library.zomato.ordering.location.model.ZomatoLocation
import java.io.Serializable

/**
 * What an address screen hands back (as the "extra_user_address" extra): the chosen or saved
 * address and/or location, and, when an existing entry was edited or deleted, its old type and id.
 */
data class AddressResultModel(
        val oldState: SavedLocationType? = null,
        val oldId: Int? = null,
        val userAddress: UserAddress? = null,
        val zomatoLocation: ZomatoLocation? = null,
        val addressToSaveModel: UserAddress? = null,
        val freshLocation: ZomatoLocation? = null
) : Serializable
