/*
 * Runs the two network calls of a native OTP screen through the shared service in
 * PaymentsGlobalStore: submitting the OTP and asking for a resend. Each callback publishes either
 * the parsed result or a fixed error text into its own LiveData pair (response/errorMessage and
 * resendResponse/resendErrorMessage). Results arrive asynchronously through enqueue, and the class
 * imposes no order on the two calls.
 */
package payments.zomato.paymentkit.nativeotp.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import okhttp3.FormBody
import payments.zomato.network.ApiCallback
import payments.zomato.paymentkit.common.PaymentsGlobalStore
import payments.zomato.paymentkit.models.status.TransactionStatus
import payments.zomato.paymentkit.nativeotp.model.ResendOTPResponse
import retrofit2.Call
import retrofit2.Response

class NativeOtpViewModel {

    private val responseData = MutableLiveData<TransactionStatus>()
    val response: LiveData<TransactionStatus>
        get() = responseData

    private val errorMessageMutable = MutableLiveData<String>()
    val errorMessage: LiveData<String>
        get() = errorMessageMutable

    private val resendResponseMutable = MutableLiveData<ResendOTPResponse>()
    val resendResponse: LiveData<ResendOTPResponse>
        get() = resendResponseMutable

    private val resendErrorMessageMutable = MutableLiveData<String>()
    val resendErrorMessage: LiveData<String>
        get() = resendErrorMessageMutable

    /**
     * Sends flowType, trackId and the OTP data to completePayment. A successful reply with a body
     * posts its inner TransactionStatus to response; otherwise "Payment Failed" goes to
     * errorMessage.
     */
    fun initiateOtp(flowType: String, trackId: String, data: String) {
        val paymentMethodsApi = PaymentsGlobalStore.globalService
        paymentMethodsApi.completePayment(flowType, trackId, data)
            .enqueue(object : ApiCallback<TransactionStatus.ResponseHolder>() {
                override fun onResponse(
                    call: Call<TransactionStatus.ResponseHolder>,
                    response: Response<TransactionStatus.ResponseHolder>?
                ) {
                    // A null Response, a non-2xx code or a missing body all call onFailure with a
                    // null throwable, so every failure shares one path. A body whose response
                    // field is null posts null rather than an error.
                    response?.let { response ->
                        if (response.isSuccessful && response.body() != null) {
                            responseData.value = response.body()?.response
                        } else {
                            onFailure(call, null)
                        }
                    } ?: kotlin.run { onFailure(call, null) }
                }

                // The throwable is ignored, so network errors and bad replies look the same to
                // observers.
                override fun onFailure(call: Call<TransactionStatus.ResponseHolder>, throwable: Throwable?) {
                    errorMessageMutable.value = "Payment Failed"
                }
            })
    }

    /**
     * Calls build() on the caller's builder here, so every form field must be added before
     * calling.
     */
    fun resendOtp(retryRequest: FormBody.Builder) {
        val paymentMethodsApi = PaymentsGlobalStore.globalService
        paymentMethodsApi.resendNativeOtp(retryRequest.build())
            .enqueue(object : ApiCallback<ResendOTPResponse.Container>() {
                override fun onResponse(
                    call: Call<ResendOTPResponse.Container>,
                    response: Response<ResendOTPResponse.Container>?
                ) {
                    // Same checks as initiateOtp: only a successful reply with a body reaches
                    // resendResponse.
                    response?.let {
                        if (response.isSuccessful && response.body() != null) {
                            resendResponseMutable.value = it.body()?.responseContainer
                        } else {
                            onFailure(call, null)
                        }
                    } ?: kotlin.run {
                        onFailure(call, null)
                    }
                }

                // A separate error stream, so a failed resend is not reported as a failed payment.
                override fun onFailure(call: Call<ResendOTPResponse.Container>, throwable: Throwable?) {
                    resendErrorMessageMutable.value = "Resend Failed"
                }
            })

    }

}
