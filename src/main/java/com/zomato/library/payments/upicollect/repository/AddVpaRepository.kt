/*
 * Sends a VPA to the payment-methods API as a form field and reports the outcome through two
 * LiveData streams. On success the inner responseContainer goes to response. An unsuccessful HTTP
 * reply or a network failure sets error to true. Callers observe both streams and then call
 * addVpa, which builds a new service and enqueues one asynchronous request per call.
 */
package com.zomato.library.payments.upicollect.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zomato.commons.network.retrofit.ApiCallback
import com.zomato.commons.network.retrofit.RetrofitServiceFactory
import com.zomato.library.payments.paymentmethods.api.PaymentMethodsApi
import com.zomato.library.payments.upicollect.DTO.addvpa.AddVPAResponse
import com.zomato.library.payments.upicollect.DTO.addvpa.AddVPAResponse.Container
import okhttp3.FormBody
import retrofit2.Call
import retrofit2.Response

class AddVpaRepository {


    /**
     * Holds only the unwrapped container from the HTTP body, not the whole Container.
     */
    private val _response = MutableLiveData<AddVPAResponse>()
    val response: LiveData<AddVPAResponse>
        get() = _response


    /**
     * Only ever set to true here; nothing resets it to false.
     */
    private val _error = MutableLiveData<Boolean>()
    val error: LiveData<Boolean>
        get() = _error


    fun addVpa(vpa: String) {
        val api = RetrofitServiceFactory.create(PaymentMethodsApi::class.java)
        val formBuilder: FormBody.Builder = FormBody.Builder()
        formBuilder.add("vpa", vpa)

        // The callbacks assign .value, which LiveData only allows on the main thread.
        api.saveUserVpa(formBuilder.build()).enqueue(object : ApiCallback<Container>() {


            override fun onResponseImpl(
                call: Call<Container>,
                apiResponse: Response<Container>?
            ) {
                if (apiResponse != null && apiResponse.isSuccessful()) {
                    val response = apiResponse.body()
                    // A successful reply with no body updates neither stream.
                    if (response != null)
                        _response.value = response.responseContainer
                } else
                    _error.value = true
            }

            override fun onFailureImpl(call: Call<Container>, t: Throwable) {
                _error.value = true
            }

        })
    }

    companion object
}
