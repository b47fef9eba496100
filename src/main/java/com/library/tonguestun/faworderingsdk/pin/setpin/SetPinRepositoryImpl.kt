/*
 * Implements SetPinRepository on top of SetPinService. Each method builds a Retrofit call,
 * enqueues it, and wraps the caller's ResultCallback in a small NetworkCallback adapter. Each
 * adapter passes a successful body to onSuccess and any error to onFailure unchanged, so callers
 * see the same two outcomes for all three requests.
 */
package com.library.tonguestun.faworderingsdk.pin.setpin

import com.library.tonguestun.faworderingsdk.network.NetworkCallback
import com.library.tonguestun.faworderingsdk.otp.network.model.OtpRequest
import com.library.tonguestun.faworderingsdk.pin.setpin.request.SetPinRequest
import com.library.tonguestun.faworderingsdk.support.helper.model.ContactResponse
import com.zomato.commons.network.ResultCallback

class SetPinRepositoryImpl(private val setPinService: SetPinService) : SetPinRepository {

    override fun requestOtp(userId: String, callback: ResultCallback<in Any?>) {
        setPinService.requestOtp(userId).enqueue(RequestOtpCallback(callback))
    }

    override fun resendOtp(userId: String, mobile: String, callback: ResultCallback<in Any?>) {
        // The resend body is tagged with type change_pin, the same type the OTP request carries in
        // its query.
        setPinService.resendOtp(userId, OtpRequest(mobile = mobile, type = "change_pin")).enqueue(ChangePinCallback(callback))
    }

    /**
     * The request body is sent as given; the user id only fills the path.
     */
    override fun setPassword(userId: String, setPasswordRequestBody: SetPinRequest, callback: ResultCallback<in ContactResponse?>) {
        setPinService.setPassword(userId, setPasswordRequestBody).enqueue(SetPasswordCallback(callback))
    }

    /**
     * Passes the result of the OTP request on to the callback
     */
    private class RequestOtpCallback(private val callback: ResultCallback<in Any?>)
        : NetworkCallback<Any>() {

        override fun onSuccess(response: Any) {
            callback.onSuccess(response)
        }

        override fun onError(t: Throwable?) {
            callback.onFailure(t)
        }
    }

    /**
     * This adapter is typed to ContactResponse so that setPassword callers receive the parsed
     * response rather than Any.
     */
    private class SetPasswordCallback(private val callback: ResultCallback<in ContactResponse?>) : NetworkCallback<ContactResponse>() {

        override fun onSuccess(response: ContactResponse) {
            callback.onSuccess(response)
        }

        override fun onError(t: Throwable?) {
            callback.onFailure(t)
        }

    }

    /**
     * This adapter forwards the resend result in the same way RequestOtpCallback does.
     */
    private class ChangePinCallback(private val callback: ResultCallback<in Any?>) : NetworkCallback<Any>() {

        override fun onSuccess(response: Any) {
            callback.onSuccess(response)
        }

        override fun onError(t: Throwable?) {
            callback.onFailure(t)
        }
    }
}
