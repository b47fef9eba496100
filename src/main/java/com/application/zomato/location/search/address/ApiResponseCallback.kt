/*
 * Adapts an ApiStatus response to a ResultCallback, forwarding a present body as success and every
 * other outcome as failure.
 */
package com.application.zomato.location.search.address

import com.zomato.commons.network.ResultCallback
import com.zomato.commons.network.response.ApiStatus
import com.zomato.commons.network.retrofit.ApiCallback
import retrofit2.Call
import retrofit2.Response

class ApiResponseCallback(private val callback: ResultCallback<in ApiStatus>) : ApiCallback<ApiStatus>() {

    override fun onResponseImpl(call: Call<ApiStatus>, response: Response<ApiStatus>) {
        // Retrofit gives a null body for unsuccessful HTTP codes, so those reach the caller as
        // onFailure with a generic Throwable.
        response.body()?.let { callback.onSuccess(it) } ?: onFailureImpl(call, Throwable("Invalid API response"))
    }

    override fun onFailureImpl(call: Call<ApiStatus>, throwable: Throwable) {
        callback.onFailure(throwable)
    }
}
