/*
 * Declares the PIN-change calls: requesting an OTP, resending it and setting the password. Each
 * call reports its outcome to a ResultCallback instead of returning a value.
 */
package com.library.tonguestun.faworderingsdk.pin.setpin

import com.library.tonguestun.faworderingsdk.pin.setpin.request.SetPinRequest
import com.library.tonguestun.faworderingsdk.support.helper.model.ContactResponse
import com.zomato.commons.network.ResultCallback

interface SetPinRepository {

    fun requestOtp(userId: String, callback: ResultCallback<in Any?>)

    fun setPassword(userId: String, setPasswordRequestBody: SetPinRequest, callback: ResultCallback<in ContactResponse?>)

    fun resendOtp(userId: String, mobile: String, callback: ResultCallback<in Any?>)
}
