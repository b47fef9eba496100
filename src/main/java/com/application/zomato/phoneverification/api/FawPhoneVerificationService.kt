/*
 * Declares the Retrofit endpoints for a two-step phone check. verifyPhone posts the phone, country
 * and package name as form fields to start the check. checkPhoneVerification posts the entered
 * code together with the request id to confirm it. Both are suspend calls that return the raw
 * Retrofit Response, so callers must read the status and body themselves, and both append the
 * given query map to the URL.
 */
package com.application.zomato.phoneverification.api

import com.zomato.commons.phoneverification.a.ResendVerificationResponse as VerifyCodeResponse
import com.zomato.commons.phoneverification.a.VerifyPhoneResponse
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.QueryMap

interface FawPhoneVerificationService {

    @FormUrlEncoded
    @POST("e2z/number_verification/verify_phone")
    suspend fun verifyPhone(
        @Field("verification_type") verificationType: String,
        @Field("phone") phone: String,
        @Field("country_id") countryId: String,
        @Field("package_name") packageName: String,
        @QueryMap queryParams: Map<String, String>
    ): Response<VerifyPhoneResponse.Companion.VerifyPhoneWrapper>

    @FormUrlEncoded
    @POST("e2z/number_verification/check_phone_verification")
    suspend fun checkPhoneVerification(
        @Field("verification_code") verificationCode: String,
        @Field("request_id") requestId: String?,
        @QueryMap queryParams: Map<String, String>
    ): Response<VerifyCodeResponse.Companion.ResendVerificationWrapper>

}
