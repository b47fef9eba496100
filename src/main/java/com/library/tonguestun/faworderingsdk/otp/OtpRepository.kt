/*
 * Holds the OTP screen's shared state: the phone number, the code typed so far, and LiveData
 * results that the view model and layout observe. `changePin` asks the resender to send a new OTP
 * for the stored user and reports progress through `changePinResult`.
 */
package com.library.tonguestun.faworderingsdk.otp

import androidx.lifecycle.MutableLiveData
import com.library.tonguestun.faworderingsdk.otp.network.OtpResender
import com.library.tonguestun.faworderingsdk.support.helper.model.ContactResponse
import com.library.tonguestun.faworderingsdk.user.UserStorage
import com.library.tonguestun.faworderingsdk.user.models.UserResponse
import com.zomato.commons.network.Resource
import com.zomato.commons.network.ResultCallback

class OtpRepository(val phoneNumber: String?,
                    private val otpVerifier: OtpResender,
                    private val userPreferences: UserStorage) {

    /**
     * Written by the view model's text watcher on every keystroke and read back when submitting.
     */
    var code: String? = null

    /**
     * Observed forever by `OtpViewModel`, whose `onChanged` maps its status to loader visibility
     * and submission.
     */
    val verifyResult = MutableLiveData<Resource<UserResponse>>();
    private val supportResult = MutableLiveData<Resource<ContactResponse>>()
    val changePinResult = MutableLiveData<Resource<Any>>();

    /**
     * Posts success(null) before the request, then success with a non-null object or an error when
     * the callback fires. Observers therefore see two emissions per call.
     */
    fun changePin() {
        changePinResult.value = Resource.factory.success(null)
        otpVerifier.resendOtp(userPreferences.userId, phoneNumber, "change_pin", object : ResultCallback<Any> {
            override fun onSuccess(response: Any) {
                changePinResult.value = Resource.factory.success(Any())
            }
            override fun onFailure(error: Throwable?) {
                changePinResult.value = Resource.factory.error()
            }
        })
    }

    companion object
}
