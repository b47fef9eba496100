/*
 * Retrofit API for the refer feature: a GET on refer for the screen content and a POST on
 * refer/submit with a JSON body. Both send the same versioned Accept header. Paths are relative to
 * the base URL of the client that creates the service.
 */
package com.library.tonguestun.faworderingsdk.refercompany.persistence

import com.library.tonguestun.faworderingsdk.support.helper.model.ContactResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST

interface ReferCompanyService {

    @GET("refer")
    @Headers("Accept: application/vnd.employee.tonguestun.com; version=5")
    fun getReferCompany(): Call<ReferCompanyResponse>

    @Headers("Accept: application/vnd.employee.tonguestun.com; version=5")
    @POST("refer/submit")
    fun submitReferCompany(@Body requestBody: ReferCompanySubmitRequestBody): Call<ContactResponse>
}
