/*
 * Fetches the user or their saved addresses over Retrofit, and both go through the same
 * get_user_addresses_with_subzones request. Each fetch enqueues a call whose callback unwraps
 * UserResponseWrapper.response.user and passes either the user or its address list to the caller's
 * ResultCallback. A missing body or missing nested field is reported through onFailureImpl, the
 * same path as a network error, so callers handle both cases in onFailure.
 */
package com.library.zomato.ordering.location.useraddress

import com.library.zomato.ordering.data.User
import com.library.zomato.ordering.data.UserAddress
import com.zomato.commons.network.ResultCallback
import com.zomato.commons.network.retrofit.ApiCallback
import com.zomato.commons.network.retrofit.RetrofitServiceFactory
import com.zomato.commons.network.util.NetworkUtils
import retrofit2.Call
import retrofit2.Response

/**
 * needsEntityData is fixed for the instance and is sent with every request as the integer 1 or 0.
 */
class AddressFetcherImpl(private val needsEntityData: Boolean) : AddressFetcher {

    private val service = RetrofitServiceFactory.createService(AddressService::class.java)

    override fun fetchAddresses(resId: Int?, callback: ResultCallback<in List<UserAddress>>) {
        // The version map is sent as extra query parameters on each request.
        val params = NetworkUtils.getVersionMap()
        service.getUserAddresses(resId, if (needsEntityData) 1 else 0, params)
            .enqueue(AddressesCallback(callback))
    }

    override fun fetchUser(callback: ResultCallback<in User>) {
        val params = NetworkUtils.getVersionMap()
        // This sends the same request as fetchAddresses with a null resId, so Retrofit leaves out
        // res_id, and only the user object of the response is used.
        service.getUserAddresses(null, if (needsEntityData) 1 else 0, params)
            .enqueue(UserCallback(callback))
    }

    private class AddressesCallback(private val callback: ResultCallback<in List<UserAddress>>)
        : ApiCallback<UserPayload.UserResponseWrapper>() {

        override fun onResponseImpl(
            call: Call<UserPayload.UserResponseWrapper>,
            response: Response<UserPayload.UserResponseWrapper>
        ) {
            // A null at any level of body.response.user.addresses falls through to onFailureImpl
            // with a generic Throwable, including when the response has no body.
            val addrs = response.body()?.response?.user?.addresses
            addrs?.let {
                callback.onSuccess(it)
            } ?: onFailureImpl(call, Throwable("Invalid API response"))
        }

        override fun onFailureImpl(call: Call<UserPayload.UserResponseWrapper>, t: Throwable) {
            callback.onFailure(t)
        }
    }

    private class UserCallback(private val callback: ResultCallback<in User>)
        : ApiCallback<UserPayload.UserResponseWrapper>() {

        override fun onResponseImpl(
            call: Call<UserPayload.UserResponseWrapper>,
            response: Response<UserPayload.UserResponseWrapper>
        ) {
            val fetchedUser = response.body()?.response?.user
            fetchedUser?.let {
                callback.onSuccess(fetchedUser)
            } ?: onFailureImpl(call, Throwable("Invalid API response"))
        }

        override fun onFailureImpl(call: Call<UserPayload.UserResponseWrapper>, t: Throwable) {
            callback.onFailure(t)
        }
    }

}
