/*
 * Runs phone verification, code checking and profile-name updates through the repository on
 * viewModelScope, and publishes each answer in its own LiveData for observers. verifyPhone and
 * verifyCode first set a loading state and then replace it with the repository's Resource, while
 * updateProfileName sets only the final result. verifyOtp depends on an earlier verifyPhone,
 * because it takes its request id from that call's stored answer.
 */
package com.zomato.commons.phoneverification.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zomato.commons.network.Resource
import com.zomato.commons.phoneverification.a.ResendVerificationResponse
import com.zomato.commons.phoneverification.a.SendVerificationResponse
import com.zomato.commons.phoneverification.a.VerifyPhoneRequest
import com.zomato.commons.phoneverification.a.VerifyPhoneResponse
import com.zomato.commons.phoneverification.repository.PhoneVerificationRepository
import kotlinx.coroutines.launch

class PhoneVerificationViewModel(private val phoneVerificationRepository: PhoneVerificationRepository) : ViewModel() {

    val verifyPhoneResult = MutableLiveData<Resource<VerifyPhoneResponse>>()
    val verifyCodeResult = MutableLiveData<Resource<ResendVerificationResponse>>()
    val updateNameResult = MutableLiveData<Resource<SendVerificationResponse>>()

    fun verifyPhone(verifyPhoneRequest: VerifyPhoneRequest) {
        // Set synchronously before launching, so observers see the loading state before any result
        // arrives.
        verifyPhoneResult.value = Resource.loading()
        viewModelScope.launch {
            // viewModelScope runs on the main dispatcher, so the result can be assigned to value
            // directly.
            verifyPhoneResult.value =
                phoneVerificationRepository.verifyPhone(verifyPhoneRequest)
        }
    }

    fun verifyCode(verificationCode: String, requestId: String) {
        verifyCodeResult.value = Resource.loading()
        viewModelScope.launch {
            verifyCodeResult.value =
                phoneVerificationRepository.verifyCode(verificationCode, requestId)
        }
    }

    /** Checks the code against the request id of the last verifyPhone answer. */
    fun verifyOtp(otp: String) {
        // If the last answer has no data or no request id, for example while verifyPhone is still
        // loading, verifyCode still runs with an empty request id.
        verifyCode(otp, verifyPhoneResult.value?.data?.requestId?.toString() ?: "")
    }

    fun updateProfileName(name: String) {
        // No loading state is posted here, so observers see only the finished Resource.
        viewModelScope.launch {
            updateNameResult.value =
                phoneVerificationRepository.updateProfileName(name)
        }
    }
}
