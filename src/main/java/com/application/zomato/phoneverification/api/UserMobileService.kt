/*
 * Declares the Retrofit endpoints for starting and confirming verification of a user's mobile
 * number, both as form-encoded POSTs. initiateVerification sends the phone, country and package
 * name. verifyUserMobile sends the received code along with the phone and country, so no request
 * id is involved. Both append the query map to the URL and return the raw Response.
 */
package com.application.zomato.phoneverification.api

import com.zomato.commons.phoneverification.a.BaseResponse2 as PhoneVerificationBaseResponse
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.QueryMap

interface UserMobileService {

    @FormUrlEncoded
    @POST("user_mobile/initiate")
    suspend fun initiateVerification(
        @QueryMap queryParams: Map<String, String>,
        @Field("phone") phone: String,
        @Field("country_id") countryId: String,
        @Field("package_name") packageName: String
    ): Response<PhoneVerificationBaseResponse>

    @FormUrlEncoded
    @POST("user_mobile/verify")
    suspend fun verifyUserMobile(
        @QueryMap queryParams: Map<String, String>,
        @Field("code") code: String,
        @Field("phone") phone: String?,
        @Field("country_id") countryId: String?
    ): Response<PhoneVerificationBaseResponse>

}
