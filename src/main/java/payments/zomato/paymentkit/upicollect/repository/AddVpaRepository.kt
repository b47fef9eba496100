/*
 * Posts a VPA as a form field to the payments service for verification and saving, and reports the
 * outcome asynchronously through two LiveData streams: parsed replies on responseData and a true
 * flag on failedData.
 */
package payments.zomato.paymentkit.upicollect.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import okhttp3.FormBody
import payments.zomato.network.ApiCallback
import payments.zomato.paymentkit.common.PaymentsGlobalStore
import payments.zomato.paymentkit.paymentszomato.sdk.PaymentProviders
import payments.zomato.paymentkit.upicollect.dto.response.AddVpaResponse
import retrofit2.Call
import retrofit2.Response

class AddVpaRepository {

    private val response: MutableLiveData<AddVpaResponse> = MutableLiveData()
    private val failed: MutableLiveData<Boolean> = MutableLiveData()

    val responseData: LiveData<AddVpaResponse>
        get() = response

    val failedData: LiveData<Boolean>
        get() = failed

    fun addVpa(vpa: String) {
        val bodyBuilder = FormBody.Builder()
        PaymentProviders.addFormField(bodyBuilder, "vpa", vpa)

        val service = PaymentsGlobalStore.globalService
        val body = bodyBuilder.build()
        // If the service returns no call, nothing is sent and neither stream changes.
        service.verifyAndSaveVpa(body)?.enqueue(object : ApiCallback<AddVpaResponse.Container>() {
            override fun onResponse(apiCall: Call<AddVpaResponse.Container>?, apiResponse: Response<AddVpaResponse.Container>?) {
                // A non-2xx status is reported the same way as a transport error in onFailure.
                if (apiResponse == null || !apiResponse.isSuccessful) {
                    failed.value = true
                } else {
                    // A successful reply with no body posts nothing; a container without an inner
                    // response posts null to responseData.
                    apiResponse.body()?.let {
                        response.value = it.response
                    }
                }
            }
            override fun onFailure(apiCall: Call<AddVpaResponse.Container>?, throwable: Throwable?) {
                failed.value = true
            }
        })
    }

    companion object
}
