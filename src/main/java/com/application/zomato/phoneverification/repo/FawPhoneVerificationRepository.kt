/*
 * Implements PhoneVerificationRepository on top of FawPhoneVerificationService, running each call
 * on the IO dispatcher and turning the Retrofit result into a Resource. Both methods send their
 * arguments plus NetworkUtils.getVersionMap() as query parameters. They unwrap the response field
 * of the returned wrapper and pass a successful body through mapResponse; any other reply becomes
 * Resource.error built from the wrapped response. Any exception, including a failed cast, makes
 * the method return null without logging anything.
 */
package com.application.zomato.phoneverification.repo

import com.application.zomato.phoneverification.api.FawPhoneVerificationService
import com.zomato.commons.network.Resource
import com.zomato.commons.network.util.NetworkUtils
import com.zomato.commons.phoneverification.a.BaseResponse2 as PhoneVerificationBaseResponse
import com.zomato.commons.phoneverification.a.ResendVerificationResponse as VerifyCodeResponse
import com.zomato.commons.phoneverification.a.VerifyPhoneRequest
import com.zomato.commons.phoneverification.a.VerifyPhoneResponse
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FawPhoneVerificationRepository(private val fawPhoneVerificationService: FawPhoneVerificationService) : PhoneVerificationRepository {

    val dispatcher: CoroutineDispatcher
        get() = Dispatchers.IO

    override suspend fun verifyPhone(verifyPhoneRequest: VerifyPhoneRequest): Resource<PhoneVerificationBaseResponse>? {
        return withContext(dispatcher) {
            try {
                val apiResponse = fawPhoneVerificationService.verifyPhone(
                    verifyPhoneRequest.verificationType,
                    verifyPhoneRequest.phone,
                    verifyPhoneRequest.countryId,
                    verifyPhoneRequest.packageName,
                    NetworkUtils.getVersionMap()
                )

                // Success requires both a successful HTTP status and a non-null body; if either is
                // missing, the error branch runs.
                if (apiResponse.isSuccessful && apiResponse.body() != null) {
                    // The wrapper's response field is cast to the base response type. If that
                    // field is null or of another type, the cast throws, and the catch below turns
                    // the failure into null.
                    mapResponse(apiResponse.body()?.response as PhoneVerificationBaseResponse)
                } else {
                    Resource.error(
                        apiResponse.body()?.response?.message,
                        apiResponse.body()?.response
                    )
                }
            } catch (exception: Exception) {
                // Network, parsing and cast failures all end up here and produce null, with
                // nothing logged.
                null
            }
        }
    }

    /**
     * phone and countryId are part of the shared signature but are not sent; this endpoint
     * identifies the attempt only by the code and the request id.
     */
    override suspend fun verifyCode(verificationCode: String, requestId: String?, phone: String?, countryId: String?): Resource<PhoneVerificationBaseResponse>? {
        return withContext(dispatcher) {
            try {
                val apiResponse = fawPhoneVerificationService.checkPhoneVerification(
                    verificationCode, requestId, NetworkUtils.getVersionMap()
                )

                if (apiResponse.isSuccessful && apiResponse.body() != null) {
                    mapResponse(apiResponse.body()?.response as PhoneVerificationBaseResponse)
                } else {
                    Resource.error(
                        apiResponse.body()?.response?.message,
                        apiResponse.body()?.response
                    )
                }
            } catch (exception: Exception) {
                null
            }
        }
    }

    private fun mapResponse(response: PhoneVerificationBaseResponse): Resource<PhoneVerificationBaseResponse> {
        return if (response.isSuccess()) {
            Resource.success(response)
        }else{
            Resource.success(response)
        }
    }

}
