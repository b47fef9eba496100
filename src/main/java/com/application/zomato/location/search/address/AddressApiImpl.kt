/*
 * Implements AddressApi over a Retrofit LocationApi service. Each method builds its query map from
 * NetworkUtils.getVersionMap() and enqueues the call. It then hands the result to an adapter that
 * turns the Retrofit response into calls on the caller's ResultCallback.
 */
package com.application.zomato.location.search.address

import com.library.zomato.ordering.location.model.ZomatoLocation
import com.library.zomato.ordering.order.address.v2.location.LocationApi
import com.zomato.commons.network.ResultCallback
import com.zomato.commons.network.response.ApiStatus
import com.zomato.commons.network.retrofit.RetrofitServiceFactory
import com.zomato.commons.network.util.NetworkUtils

class AddressApiImpl : AddressApi {

    /**
     * Created once per instance and reused for both requests.
     */
    private val addressService = RetrofitServiceFactory.createRetrofitService(LocationApi::class.java)
    override fun fetchAddresses(callback: ResultCallback<in List<ZomatoLocation>?>) {
        val queryParams = NetworkUtils.getVersionMap()
        val call = addressService.fetchUserLocations(queryParams)
        // enqueue returns at once and the callback fires later, so no data is available when this
        // method returns.
        call.enqueue(LocationListCallback(callback))
    }

    override fun removeAddress(
        zLocationId: Int,
        responseCallback: ResultCallback<in ApiStatus>
    ) {
        val queryParams = NetworkUtils.getVersionMap()
        val call = addressService.removeUserLocation(queryParams, zLocationId)
        call.enqueue(ApiResponseCallback(responseCallback))
    }
}
