/*
 * Wraps each API call in a suspend function that runs on the IO dispatcher and turns the Retrofit
 * Response into a Resource. An HTTP success with a body is judged again by toResource on the
 * server's own success flag. Any other HTTP result becomes an error Resource built from whatever
 * body exists. Thrown exceptions are logged and become null, so callers must handle a null result
 * separately from an error Resource.
 */
package com.zomato.commons.phoneverification.repository

import com.zomato.commons.logging.ZLogger
import com.zomato.commons.network.Resource
import com.zomato.commons.network.util.NetworkUtils
import com.zomato.commons.phoneverification.api.PhoneVerificationApi
import com.zomato.commons.phoneverification.a.BaseResponse2 as PhoneVerificationBaseResponse
import com.zomato.commons.phoneverification.a.SendVerificationResponse as UpdateProfileNameResponse
import com.zomato.commons.phoneverification.a.ResendVerificationResponse as VerifyCodeResponse
import com.zomato.commons.phoneverification.a.VerifyPhoneRequest
import com.zomato.commons.phoneverification.a.VerifyPhoneResponse
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PhoneVerificationRepository(private val phoneVerificationApiService: PhoneVerificationApi) {

    /**
     * All three calls get their dispatcher here, so changing it moves every request at once.
     */
    fun getDispatcher(): CoroutineDispatcher {
        return Dispatchers.IO
    }

    suspend fun verifyPhone(verifyPhoneRequest: VerifyPhoneRequest): Resource<VerifyPhoneResponse>? {
        return withContext(getDispatcher()) {
            try {
                val response = phoneVerificationApiService.verifyPhone(
                    verificationType = verifyPhoneRequest.verificationType,
                    phone = verifyPhoneRequest.phone,
                    countryId = verifyPhoneRequest.countryId,
                    resId = verifyPhoneRequest.resId,
                    packageName = verifyPhoneRequest.packageName,
                    params = NetworkUtils.getVersionMap()
                )
                // A 2xx status with an empty body falls through to the error branch.
                if (response.isSuccessful() && response.body() != null) {
                    // If the inner response is null, this cast throws, and the catch turns that
                    // into a null result. updateProfileName reaches the same null result through
                    // its elvis return.
                    toResource(response.body()?.response as PhoneVerificationBaseResponse) as Resource<VerifyPhoneResponse>
                } else {
                    ZLogger.log("Failed request !")
                    // For non-2xx statuses Retrofit's body() is null, so both the message and the
                    // data here are null.
                    Resource.error(response.body()?.response?.message,response.body()?.response)
                }
            } catch (e: Exception) {
                // Network and parsing failures give null rather than an error Resource.
                ZLogger.log("Exception while verifyPhone " + e.message)
                null
            }
        }
    }

    suspend fun updateProfileName(name: String): Resource<UpdateProfileNameResponse>? {

        // The label lets the elvis expression below return null from the whole withContext block.
        return withContext(getDispatcher()) withContext@{
            try {
                val response = phoneVerificationApiService.updateProfileName(name)
                if (response.isSuccessful() && response.body() != null) {
                    toResource(response.body()?.response ?: return@withContext null) as Resource<UpdateProfileNameResponse>
                } else {
                    ZLogger.log("Failed request !")
                    Resource.error(response.body()?.response?.message,response.body()?.response)
                }
            } catch (e: Exception) {
                ZLogger.log("Exception while updating profile name " + e.message)
                null
            }
        }
    }

    /**
     * Sends the user's code with the requestId and the version map, then maps the result the same
     * way verifyPhone does.
     */
    suspend fun verifyCode(verificationCode: String, requestId: String): Resource<VerifyCodeResponse>? {
        return withContext(getDispatcher()) {
            try {
                val response =
                    phoneVerificationApiService.checkPhoneVerification(verificationCode = verificationCode,
                        requestId = requestId, params = NetworkUtils.getVersionMap())
                if (response.isSuccessful() && response.body() != null) {
                    toResource(response.body()?.response as PhoneVerificationBaseResponse) as Resource<VerifyCodeResponse>
                } else {
                    ZLogger.log("Failed request !")
                    Resource.error(response.body()?.response?.message,response.body()?.response)
                }
            } catch (e: Exception) {
                ZLogger.log("Exception while verifyCode " + e.message)
                null
            }
        }
    }

    /**
     * Success is decided by the body's own flag, not by HTTP status. For example, an HTTP 200
     * whose body reports failure still yields an error Resource carrying that body's message and
     * the body itself.
     */
    private fun toResource(response: PhoneVerificationBaseResponse): Resource<PhoneVerificationBaseResponse>? {
        return if (response.isSuccess()) {
            ZLogger.log("Response received successfully from API ! = $response")
            Resource.success(response)
        } else {
            ZLogger.log("Response received with error !")
            Resource.error(response.message,response)
        }
    }
}
