/*
 * Submits a pre-registration for an event and reports the result through an optional
 * ResultCallback. submitPreRegister takes the city from the current location and fails at once
 * when none is known. Otherwise PreRegisterCallback maps the Retrofit reply, and only a body whose
 * status is "success" counts as success.
 */
package com.application.zomato.zomaland

import com.library.zomato.ordering.location.LocationKit
import com.zomato.commons.network.ResultCallback
import com.zomato.commons.network.retrofit.ApiCallback
import com.zomato.commons.network.retrofit.RetrofitServiceFactory
import com.zomato.commons.network.util.NetworkUtils
import retrofit2.Call
import retrofit2.Response

class PreRegisterRequester {
    fun submitPreRegister(resultCallback: ResultCallback<in ZomalandSignupResponse>?, email: String,
                          phone: String, paytmId: Int, eventId: Int) {
        // A missing location, city or id ends in onFailure, and no request is made.
        val cityId = LocationKit.getZomatoLocation()?.city?.id
        if (cityId == null) {
            resultCallback?.onFailure()
            return
        }

        val service = RetrofitServiceFactory.create(ZomalandRegistrationApi::class.java)
        val queryMap = NetworkUtils.getVersionMap()
        val call = service.preRegister(email, phone, cityId, eventId, queryMap)
        call.enqueue(PreRegisterCallback(resultCallback))
    }

    /**
     * callback is nullable, so every report uses a safe call, and a null callback silently drops
     * the result.
     */
    internal class PreRegisterCallback(private val callback: ResultCallback<in ZomalandSignupResponse>?) :
        ApiCallback<ZomalandSignupResponse>() {
        override fun onResponseImpl(call: Call<ZomalandSignupResponse>?, response:
        Response<ZomalandSignupResponse>?
        ) {
            val body = response?.body()
            if (body != null && body.status == "success") {
                callback?.onSuccess(body)
            } else {
                // A null body, including one from a non-2xx reply, or any other status ends in
                // onFailure with no throwable, while onFailureImpl forwards the throwable it gets.
                callback?.onFailure()
            }
        }

        override fun onFailureImpl(call: Call<ZomalandSignupResponse>?, t: Throwable?) {
            callback?.onFailure(t)
        }

    }
}
