/*
 * Defines the repository contract for starting phone verification and confirming a code, and
 * implements it over UserMobileService. Each call runs on the IO dispatcher and sends
 * NetworkUtils.getVersionMap() as query parameters. It returns success holding the body when the
 * response is successful and has a body, and error carrying the body's message otherwise. A thrown
 * exception is logged through ZCrashLogger and returned as null, so callers must handle three
 * outcomes: success, error and null.
 */
package com.application.zomato.phoneverification.repo

import com.application.zomato.phoneverification.api.UserMobileService
import com.zomato.commons.logging.ZCrashLogger
import com.zomato.commons.network.Resource
import com.zomato.commons.network.util.NetworkUtils
import com.zomato.commons.phoneverification.a.BaseResponse2 as PhoneVerificationBaseResponse
import com.zomato.commons.phoneverification.a.VerifyPhoneRequest
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

interface PhoneVerificationRepository {
    /**
     * In both UserMobileVerificationRepository and FawPhoneVerificationRepository, a null result
     * means the call threw, not that the server rejected it.
     */
    suspend fun verifyPhone(verifyPhoneRequest: VerifyPhoneRequest): Resource<PhoneVerificationBaseResponse>?
    suspend fun verifyCode(verificationCode: String, requestId: String?, phone: String?, countryId: String?): Resource<PhoneVerificationBaseResponse>?
}

/**
 * This implementation uses the user_mobile endpoints and does not send the request's
 * verificationType.
 */
class UserMobileVerificationRepository(private val phoneVerificationService: UserMobileService) : PhoneVerificationRepository {
    val dispatcher: CoroutineDispatcher
        get() = Dispatchers.IO

    override suspend fun verifyPhone(verifyPhoneRequest: VerifyPhoneRequest): Resource<PhoneVerificationBaseResponse>? {
        return withContext(dispatcher) {
            try {
                val response = phoneVerificationService.initiateVerification(
                    NetworkUtils.getVersionMap(),
                    verifyPhoneRequest.phone,
                    verifyPhoneRequest.countryId,
                    verifyPhoneRequest.packageName
                )
                // Only a successful response with a body counts as success; otherwise the body's message is passed on
                if (response.isSuccessful && response.body() != null) {
                    // The !! holds because the condition just above already checked the body for
                    // null.
                    Resource.success(response.body()!!)
                } else {
                    Resource.error(response.body()?.message, response.body())
                }
            } catch (e: Exception) {
                // The exception is logged before null is returned, so the failure is still
                // recorded even though the caller sees only null.
                ZCrashLogger.logException(e)
                null
            }
        }
    }

    override suspend fun verifyCode(
        verificationCode: String,
        requestId: String?,
        phoneNumber: String?,
        countryId: String?
    ): Resource<PhoneVerificationBaseResponse>? {
        return withContext(dispatcher) {
            try {
                // requestId is not sent to the service
                val response = phoneVerificationService.verifyUserMobile(
                    NetworkUtils.getVersionMap(),
                    verificationCode, phoneNumber, countryId
                )
                if (response.isSuccessful && response.body() != null) {
                    Resource.success(response.body()!!)
                } else {
                    Resource.error(response.body()?.message, response.body())
                }
            } catch (e: Exception) {
                ZCrashLogger.logException(e)
                null
            }
        }
    }
}
