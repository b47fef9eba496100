package com.library.tonguestun.faworderingsdk.pin.setpin

import com.library.tonguestun.faworderingsdk.otp.network.model.OtpRequest
import com.library.tonguestun.faworderingsdk.pin.setpin.request.SetPinRequest
import com.library.tonguestun.faworderingsdk.support.helper.model.ContactResponse
import retrofit2.Call
import retrofit2.b.a
import retrofit2.b.f
import retrofit2.b.k
import retrofit2.b.n
import retrofit2.b.o
import retrofit2.b.s

interface SetPinService {

    @k(a = ["Accept: application/vnd.employee.ordering.example; version=1"])
    @f(a = "users/{user_id}/otps/request?type=change_pin")
    fun requestOtp(@s(a = "user_id") userId: String): Call<Any>

    @k(a = ["Accept: application/vnd.employee.ordering.example; version=2"])
    @n(a = "users/{user_id}/passwords")
    fun setPassword(@s(a = "user_id") userId: String,
                    @a setPasswordRequestBody: SetPinRequest): Call<ContactResponse>

    @k(a = ["Accept: application/vnd.employee.ordering.example; version=1"])
    @o(a = "users/{user_id}/otps/resend")
    fun resendOtp(
        @s(a = "user_id") userId: String,
        @a body: OtpRequest): Call<Any>
}
