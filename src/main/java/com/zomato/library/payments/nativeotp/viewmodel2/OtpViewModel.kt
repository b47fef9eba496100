/*
 * Runs the two network steps of the native OTP screen: submitting the OTP and asking for a new
 * one. Each call is enqueued on the payments API, and its outcome lands in one of four private
 * LiveData holders, a result and an error for each step, which are exposed read-only for the
 * screen to observe. The two steps share no state, so they can run in any order or be repeated.
 */
package com.zomato.library.payments.nativeotp.viewmodel2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zomato.commons.network.retrofit.ApiCallback
import com.zomato.commons.network.retrofit.RetrofitServiceFactory
import com.zomato.library.payments.models.track.TrackStatusResponse
import com.zomato.library.payments.nativeotp.model.ResendOTPResponse
import com.zomato.library.payments.paymentmethods.api.PaymentMethodsApi
import okhttp3.FormBody
import retrofit2.Call
import retrofit2.Response

class OtpViewModel {
    /**
     * Receives the track status after an OTP submit, and it can be set to null when the body has
     * no response.
     */
    private val trackStatusData = MutableLiveData<TrackStatusResponse>()
    private val errorMessageData = MutableLiveData<String>()
    private val resendResponseData = MutableLiveData<ResendOTPResponse>()
    private val resendErrorData = MutableLiveData<String>()
    private val paymentsService: PaymentMethodsApi

    val trackStatus: LiveData<TrackStatusResponse>
        get() = trackStatusData

    val errorMessage: LiveData<String>
        get() = errorMessageData

    val resendData: LiveData<ResendOTPResponse>
        get() = resendResponseData

    val resendError: LiveData<String>
        get() = resendErrorData

    /**
     * Sends flowType, trackId and data to completePayment; a successful reply publishes its inner
     * response, and anything else publishes the fixed text "Payment Failed".
     */
    fun verifyOtp(flowType: String, trackId: String, data: String) {
        paymentsService.completePayment(flowType, trackId, data).enqueue(object : ApiCallback<TrackStatusResponse.TrackStatusContainer>() {
            override fun onResponseImpl(call: Call<TrackStatusResponse.TrackStatusContainer>?, response: Response<TrackStatusResponse.TrackStatusContainer>?) {
                // An HTTP error code or an empty body is treated like a network failure by calling
                // onFailureImpl with a null error.
                if (response != null && response.isSuccessful && response.body() != null) {
                    trackStatusData.setValue(if (response.body() != null) response.body()!!.response else null)
                    return
                }
                onFailureImpl(call, null)
            }

            override fun onFailureImpl(call: Call<TrackStatusResponse.TrackStatusContainer>?, error: Throwable?) {
                // The error itself is ignored, so observers see the same text for every failure.
                errorMessageData.setValue("Payment Failed")
            }
        })
    }

    fun resendOtp(retryRequest: FormBody.Builder) {
        paymentsService.resendNativeOtp(retryRequest.build()).enqueue(object : ApiCallback<ResendOTPResponse.Container>() {
            override fun onResponseImpl(call: Call<ResendOTPResponse.Container>?, response: Response<ResendOTPResponse.Container>?) {
                if (response != null && response.isSuccessful && response.body() != null) {
                    resendResponseData.setValue(if (response.body() != null) response.body()!!.getResponse() else null)
                    return
                }
                onFailureImpl(call, null)
            }

            override fun onFailureImpl(call: Call<ResendOTPResponse.Container>?, error: Throwable?) {
                resendErrorData.setValue("Resend Failed")
            }
        })
    }

    init {
        paymentsService = RetrofitServiceFactory.createRetrofitService(PaymentMethodsApi::class.java)
    }
}
