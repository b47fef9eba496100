package com.application.zomato.phoneverification.repo

import com.zomato.commons.network.Resource
import com.zomato.commons.phoneverification.model.PhoneVerificationBaseResponse
import com.zomato.commons.phoneverification.a.VerifyPhoneRequest

/**
 * A null result means the call failed before any response could be turned into a Resource.
 */
interface PhoneVerificationRepository {
    suspend fun verifyPhone(verifyPhoneRequest: VerifyPhoneRequest): Resource<PhoneVerificationBaseResponse>?
    suspend fun verifyCode(verificationCode: String, requestId: String, phone: String, countryId: String): Resource<PhoneVerificationBaseResponse>?
}
