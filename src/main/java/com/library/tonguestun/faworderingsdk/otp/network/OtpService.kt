/*
 * Retrofit declaration of the resend endpoint: posts the body to a path built from the user id,
 * with a versioned Accept header and an untyped result.
 */
package com.library.tonguestun.faworderingsdk.otp.network

import com.library.tonguestun.faworderingsdk.otp.network.model.OtpRequest
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path

interface OtpService {

    @POST("users/{user_id}/otps/resend")
    @Headers(
        "Accept: application/vnd.employee.orders.example; version=1"
    )
    fun resendOtp(@Path("user_id") userId: String?, @Body otpRequest: OtpRequest): Call<Any>

}
