/*
 * Implements CancelMembershipSource over RedApi through Retrofit. fetchRefundAmount returns a new
 * LiveData for each call; it starts at loading and RefundCallback later sets it to success or
 * error. submitCancellation sends feedback and ignores the result. Each method keeps its latest
 * Call in a field.
 */
package com.application.zomato.red.screens.cancelmembership.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.application.zomato.red.api.RedApi
import com.application.zomato.red.screens.cancelmembership.data.CancelMembershipResponse
import com.zomato.commons.network.Resource
import com.zomato.commons.network.retrofit.ApiCallback
import com.zomato.commons.network.retrofit.RetrofitServiceFactory
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Response

class CancelMembershipRepository : CancelMembershipSource {
    private val api = RetrofitServiceFactory.createService(RedApi::class.java)
    private var refundCall: Call<CancelMembershipResponse>? = null
    private var reasonCall: Call<ResponseBody>? = null

    /**
     * Loading is set synchronously before the enqueue, so the first value a caller sees is
     * loading. Each call makes a separate LiveData, so earlier observers get no later results.
     */
    override fun fetchRefundAmount(amount: Float): LiveData<Resource<CancelMembershipResponse>> {
        val refundLiveData = MutableLiveData<Resource<CancelMembershipResponse>>()
        refundLiveData.value = Resource.loading()
        refundCall = api.cancelMembership(amount)
        refundCall?.enqueue(RefundCallback(refundLiveData))
        return refundLiveData
    }

    /**
     * Fire-and-forget: nothing is returned. feedback is passed to the API before reasonId.
     */
    override fun submitCancellation(reasonId: String, feedback: String?) {
        reasonCall = api.submitCancellationFeedback(
            feedback,
            reasonId
        )
        reasonCall?.enqueue(NoOpCallback())
    }

    private class RefundCallback(
        private val liveData: MutableLiveData<Resource<CancelMembershipResponse>>,
    ) : ApiCallback<CancelMembershipResponse>() {
        override fun onResponseImpl(
            call: Call<CancelMembershipResponse>?,
            response: Response<CancelMembershipResponse>?
        ) {
            // Only a non-null body whose status is exactly "success" counts as success. A missing
            // body or any other status gives Resource.error().
            val body = response?.body()
            val data = if (body != null) {
                if (body.status == "success") body else null
            } else {
                null
            }
            if (data != null) {
                liveData.value = Resource.success(data)
                return
            }
            liveData.value = Resource.error()
        }

        override fun onFailureImpl(call: Call<CancelMembershipResponse>?, e: Throwable?) {
            // A cancelled call emits nothing, so the LiveData stays at loading.
            if (call != null && call.isCanceled) {
                return
            }

            liveData.value = Resource.error()
        }
    }

    /**
     * Discards every response and failure, so a feedback submission never reaches any caller.
     */
    private class NoOpCallback : ApiCallback<ResponseBody>() {
        override fun onResponseImpl(call: Call<ResponseBody>?, response: Response<ResponseBody>?) {
            // no-op
        }

        override fun onFailureImpl(call: Call<ResponseBody>?, e: Throwable?) {
            if (call != null && call.isCanceled) {
                return
            }
        }
    }
}
