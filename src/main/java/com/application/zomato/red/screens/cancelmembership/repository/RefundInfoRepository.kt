/*
 * Loads the cancel-membership page through cancelMembershipPage, which takes no id, and publishes
 * it to one LiveData that persists across fetches. The flow matches the by-id loader:
 * fetchRefundInfo sets loading, then success or error. Observers use observeRefundInfo or the
 * public field, which are the same object.
 */
package com.application.zomato.red.screens.cancelmembership.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.application.zomato.red.api.RedApi
import com.application.zomato.red.screens.cancelmembership.data.CancellationFeedbackPageData
import com.zomato.commons.network.Resource
import com.zomato.commons.network.retrofit.ApiCallback
import com.zomato.commons.network.retrofit.RetrofitServiceFactory
import com.zomato.ui.lib.init.InitProviderHolder
import com.zomato.ui.lib.uitracking.Trackable
import retrofit2.Call
import retrofit2.Response

class RefundInfoRepository : RefundInfoSource {
    private val api = RetrofitServiceFactory.createService(RedApi::class.java)
    private var refundCall: Call<CancellationFeedbackPageData>? = null
    val refundInfoLiveData = MutableLiveData<Resource<CancellationFeedbackPageData>>()

    override fun observeRefundInfo(): LiveData<Resource<CancellationFeedbackPageData>> {
        return refundInfoLiveData
    }

    override fun fetchRefundInfo() {
        // Reset before each request, so a refetch shows loading again even after a success.
        refundInfoLiveData.value = Resource.loading()
        refundCall = api.cancelMembershipPage()
        refundCall?.enqueue(object : ApiCallback<CancellationFeedbackPageData>() {
            override fun onResponseImpl(
                call: Call<CancellationFeedbackPageData>?,
                response: Response<CancellationFeedbackPageData>?
            ) {
                val body = response?.body()
                // Success only when the body exists and its status equals "success". An empty body
                // or any other status gives error.
                val data = if (body != null) {
                    if (body.status == "success") body else null
                } else {
                    null
                }
                if (data != null) {
                    // Tracking is sent before observers see success, and only when the payload
                    // implements Trackable and a tracking provider exists.
                    InitProviderHolder.trackingProvider?.sendBatch((data as? Trackable)?.trackingDataList)
                    refundInfoLiveData.value = Resource.success(data)
                    return
                }
                refundInfoLiveData.value = Resource.error()
            }

            override fun onFailureImpl(
                call: Call<CancellationFeedbackPageData>?,
                e: Throwable?
            ) {
                // Cancellation produces no error state, so observers stay at loading.
                if (call != null && call.isCanceled) {
                    return
                }

                refundInfoLiveData.value = Resource.error()
            }
        })
    }
}
