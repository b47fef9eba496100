/*
 * Wraps SetPinRepository calls for the stored user and publishes each outcome as a Resource in one
 * of two LiveData holders that callers read through the getters. fetchPinStatus sets loading, then
 * calls requestOtp. If that call fails, it falls back to resendOtp, and only the fallback's
 * failure becomes an error. setPassword sets loading, then success or error, on the password
 * holder. Values are set with setValue, which Android allows only on the main thread.
 */
package com.library.tonguestun.faworderingsdk.pin

import androidx.lifecycle.MutableLiveData
import com.library.tonguestun.faworderingsdk.pin.setpin.SetPinRepository
import com.library.tonguestun.faworderingsdk.pin.setpin.request.SetPinRequest
import com.library.tonguestun.faworderingsdk.support.helper.model.ContactResponse
import com.library.tonguestun.faworderingsdk.user.UserStorage
import com.zomato.commons.network.Resource
import com.zomato.commons.network.ResultCallback

class PinRepository(
        val userPreferences: UserStorage,
        private val pinApiManager: SetPinRepository
) {

    private val setPinResult: MutableLiveData<Resource<Any>> = MutableLiveData()
    private val passwordResult: MutableLiveData<Resource<ContactResponse>> = MutableLiveData()

    /**
     * Returns the mutable holder itself, so callers can write to it as well as observe it.
     */
    fun getSetPinResult() = setPinResult

    fun getPasswordResult() = passwordResult

    fun fetchPinStatus() {
        // Loading is posted first so observers see a state before the network reply arrives.
        setPinResult.value = Resource.factory.loading()
        // The user id is read from storage on each call, not cached.
        pinApiManager.requestOtp(userPreferences.userId, object : ResultCallback<Any?> {
            override fun onSuccess(result: Any?) {
                setPinResult.value = Resource.factory.success(result)
            }

            override fun onFailure(throwable: Throwable?) {
                // The first failure is not published, so observers keep seeing loading until
                // resendOtp answers.
                verifyPin()
            }

        })
    }

    fun setPassword(setPasswordRequestBody: SetPinRequest) {
        // Posts loading before the call, then replaces it with the reply or the error message.
        passwordResult.value = Resource.factory.loading()
        pinApiManager.setPassword(userPreferences.userId,
                setPasswordRequestBody,
                object : ResultCallback<ContactResponse?> {
                    override fun onSuccess(result: ContactResponse?) {
                        passwordResult.value = Resource.factory.success(result)
                    }

                    override fun onFailure(throwable: Throwable?) {
                        // The error carries only the message text, which is null when the
                        // throwable or its message is null.
                        passwordResult.value = Resource.factory.error(throwable?.message);
                    }

                })
    }

    private fun verifyPin() {
        pinApiManager.resendOtp(userPreferences.userId,
                userPreferences.phoneNumber.orEmpty(), object : ResultCallback<Any?> {
            override fun onSuccess(result: Any?) {
                setPinResult.value = Resource.factory.success(result)
            }

            override fun onFailure(throwable: Throwable?) {
                setPinResult.value = Resource.factory.error(throwable?.message)
            }
        })
    }
}
