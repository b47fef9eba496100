/*
 * Adapts a LocationsResponse to a location-list ResultCallback by unwrapping its locations field.
 */
package com.application.zomato.location.search.address

import com.library.zomato.ordering.location.model.ZomatoLocation
import com.library.zomato.ordering.order.address.v2.models.LocationsResponse
import com.zomato.commons.network.ResultCallback
import com.zomato.commons.network.retrofit.ApiCallback
import retrofit2.Call
import retrofit2.Response

class LocationListCallback(private val listener: ResultCallback<in List<ZomatoLocation>?>) : ApiCallback<LocationsResponse>() {

    override fun onResponseImpl(call: Call<LocationsResponse>, response: Response<LocationsResponse>) {
        val apiResponse = response.body()
        // A null body and a body with null locations both fail with the same message. An empty
        // list still counts as success, so this adapter never hands the listener null.
        apiResponse?.run {
            this.locations?.let {
                listener.onSuccess(it)
            } ?: onFailureImpl(call, Throwable("Invalid API response"))
        } ?: onFailureImpl(call, Throwable("Invalid API response"))

    }

    override fun onFailureImpl(call: Call<LocationsResponse>, throwable: Throwable) {
        listener.onFailure(throwable)
    }

}
