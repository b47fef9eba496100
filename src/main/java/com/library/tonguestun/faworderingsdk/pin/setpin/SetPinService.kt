/*
 * Retrofit interface for the PIN-change endpoints. Each endpoint is addressed by the user id in
 * the path and returns a Call that SetPinRepositoryImpl enqueues.
 */
package com.library.tonguestun.faworderingsdk.pin.setpin

import com.library.tonguestun.faworderingsdk.otp.network.model.OtpRequest
import com.library.tonguestun.faworderingsdk.pin.setpin.request.SetPinRequest
import com.library.tonguestun.faworderingsdk.support.helper.model.ContactResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path

interface SetPinService {

    @Headers(value = ["Accept: application/vnd.employee.ordering.example; version=1"])
    @GET(value = "users/{user_id}/otps/request?type=change_pin")
    fun requestOtp(@Path(value = "user_id") userId: String): Call<Any>

    /**
     * Setting the password asks for version 2 of the vendor media type, while both OTP calls ask
     * for version 1.
     */
    @Headers(value = ["Accept: application/vnd.employee.ordering.example; version=2"])
    @PATCH(value = "users/{user_id}/passwords")
    fun setPassword(@Path(value = "user_id") userId: String,
                    @Body setPasswordRequestBody: SetPinRequest): Call<ContactResponse>

    @Headers(value = ["Accept: application/vnd.employee.ordering.example; version=1"])
    @POST(value = "users/{user_id}/otps/resend")
    fun resendOtp(
        @Path(value = "user_id") userId: String,
        @Body body: OtpRequest): Call<Any>
}
