/*
 * Verifies a scanned code by sending it, with the user's state, as a UserRequest to the user
 * repository's updateUser. It publishes the result through verifyResult as loading, then success
 * or error. ScanQRViewModel observes both of the LiveData fields declared here.
 */
package com.library.tonguestun.faworderingsdk.qrcode

import androidx.lifecycle.MutableLiveData
import com.library.tonguestun.faworderingsdk.qrcode.api.QrCodeVerifier
import com.library.tonguestun.faworderingsdk.user.repository.UserRepository
import com.library.tonguestun.faworderingsdk.user.models.UserAttributes
import com.library.tonguestun.faworderingsdk.user.models.UserRequest
import com.library.tonguestun.faworderingsdk.user.models.UserResponse
import com.zomato.commons.network.Resource
import com.zomato.commons.network.ResultCallback

class ScanQRRepository(private val qrCodeVerifier: QrCodeVerifier, private val userFetcher: UserRepository) {

    val verifyResult = MutableLiveData<Resource<UserResponse>>()
    val userResult = MutableLiveData<Resource<UserAttributes>>()
    fun verifyQrCode(userState: String?, code: String?) {
        // Loading is set before the request so observers can show a loader before the callback
        // arrives. Assigning value requires the main thread.
        verifyResult.value = Resource.factory.loading()
        userFetcher.updateUser(UserRequest(userState, code), object : ResultCallback<UserResponse> {
            override fun onSuccess(response: UserResponse) {
                verifyResult.value = Resource.factory.success(response)
            }

            override fun onFailure(e: Throwable?) {
                // A null throwable yields an error with a null message.
                verifyResult.value = Resource.factory.error(e?.message)
            }

        })
    }
}
