/*
 * Sends the resend request through the Retrofit service without blocking, and adapts Retrofit's
 * callback to the shared result callback. The mobile and type go into the request body and the
 * user id goes into the path. The HTTP outcome is then mapped to success or failure for the
 * caller.
 */
package com.library.tonguestun.faworderingsdk.otp.network

import com.library.tonguestun.faworderingsdk.otp.network.model.OtpRequest
import com.zomato.commons.network.ResultCallback
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class OtpResenderImpl(private val otpService: OtpService) : OtpResender {

    override fun resendOtp(userId: String?, mobile: String?, type: String?, callback: ResultCallback<Any>) {
        otpService.resendOtp(userId, OtpRequest(mobile, type = type)).enqueue(ResendCallback(callback))
    }

    private class ResendCallback (private val callback: ResultCallback<Any>) : Callback<Any> {

        /**
         * Transport failures reach the caller with their throwable unchanged, with no wrapping.
         */
        override fun onFailure(call: Call<Any>, t: Throwable?) {
            callback.onFailure(t)
        }

        override fun onResponse(call: Call<Any>, response: Response<Any>) {
            // A successful HTTP response is reported as success with an empty placeholder object;
            // an error status is reported as a failure.
            if (response.isSuccessful) {
                callback.onSuccess(Any())
            } else {
                callback.onFailure(Exception("HTTP " + response.code()))
            }
        }
    }

}
