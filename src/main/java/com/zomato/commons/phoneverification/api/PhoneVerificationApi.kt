/*
 * Declares the Retrofit endpoints for phone verification: submitting a phone number, checking a
 * code against a request id, and posting a new profile name. Every call is a form-encoded suspend
 * POST that returns the raw Retrofit Response, so callers check the HTTP status and the body
 * themselves.
 */
package com.zomato.commons.phoneverification.api

import com.zomato.commons.phoneverification.a.SendVerificationResponse as UpdateProfileNameResponse
import com.zomato.commons.phoneverification.a.ResendVerificationResponse as VerifyCodeResponse
import com.zomato.commons.phoneverification.a.VerifyPhoneResponse
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.QueryMap

interface PhoneVerificationApi {

    @FormUrlEncoded
    @POST("order/number_verification/verify_phone.json")
    suspend fun verifyPhone(
        @Field("verification_type") verificationType: String,
        @Field("phone") phone: String,
        @Field("country_id") countryId: String,
        @Field("res_id") resId: String?,
        @Field("package_name") packageName: String?,
        @QueryMap params: Map<String, String>): Response<VerifyPhoneResponse.Companion.VerifyPhoneWrapper>

    /**
     * Both form fields are non-null, so the code and the request id are always sent together.
     */
    @FormUrlEncoded
    @POST("order/number_verification/check_phone_verification.json")
    suspend fun checkPhoneVerification(
        @Field("verification_code") verificationCode: String,
        @Field("request_id") requestId: String,
        @QueryMap params: Map<String, String>): Response<VerifyCodeResponse.Companion.ResendVerificationWrapper>

    /**
     * Unlike the other two calls, this one takes no query map, so no extra URL parameters are
     * added.
     */
    @FormUrlEncoded
    @POST("edituser.json")
    suspend fun updateProfileName(
        @Field("name") name: String): Response<UpdateProfileNameResponse.Companion.SendVerificationWrapper>
}
