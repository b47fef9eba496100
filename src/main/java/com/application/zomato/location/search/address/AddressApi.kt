/*
 * Contract for loading the user's saved addresses and deleting one by id; both methods report back
 * through a ResultCallback and return nothing.
 */
package com.application.zomato.location.search.address

import com.library.zomato.ordering.location.model.ZomatoLocation
import com.zomato.commons.network.ResultCallback
import com.zomato.commons.network.response.ApiStatus

interface AddressApi {

    fun fetchAddresses(callback: ResultCallback<in List<ZomatoLocation>?>)
    /**
     * Removes the saved location with the given id.
     */
    fun removeAddress(zLocationId: Int, responseCallback: ResultCallback<in ApiStatus>)

}
