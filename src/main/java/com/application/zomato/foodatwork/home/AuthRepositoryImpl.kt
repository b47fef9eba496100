/*
 * Runs the login request through the Retrofit service and turns its outcome into success or
 * failure calls on the caller's callback. login only enqueues the call, so results arrive later
 * through ResponseCallback.
 */
package com.application.zomato.foodatwork.home

import com.zomato.commons.network.ResultCallback
import com.zomato.commons.network.retrofit.ApiCallback
import retrofit2.Call
import retrofit2.Response

class AuthRepositoryImpl(private val authContentService: AuthContentService) : AuthRepository {
    override fun login(mobile: String, name: String, callback: ResultCallback<in FwAuthData>) {
        val call = authContentService.login(mobile, name)
        call.enqueue(ResponseCallback(callback))
    }

    class ResponseCallback(private val callback: ResultCallback<in FwAuthData>) : ApiCallback<FwAuthData?>() {
        override fun onResponseImpl(call: Call<FwAuthData?>, response: Response<FwAuthData?>?) {
            // A missing response or a null body counts as failure and is reported without a
            // throwable.
            val result = response?.body()
            if (result != null) {
                callback.onSuccess(result)
            } else {
                callback.onFailure()
            }
        }

        /**
         * Network or conversion errors reach the caller with their throwable attached.
         */
        override fun onFailureImpl(call: Call<FwAuthData?>, throwable: Throwable) {
            callback.onFailure(throwable)
        }
    }
}
