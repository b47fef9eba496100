/*
 * Loads cancellation-status page data for the id in initModel and publishes it to one long-lived
 * LiveData. Callers observe through observeRefundInfo and start loads with fetchRefundInfo. Each
 * fetch resets the state to loading and later sets success or error, and repeated fetches write to
 * the same LiveData.
 */
package com.application.zomato.red.screens.cancelmembership.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.application.zomato.red.api.RedApi
import com.application.zomato.red.screens.cancelmembership.data.CancellationFeedbackPageData
import com.application.zomato.red.screens.cancelmembership.data.RefundMembershipInitModel
import com.zomato.commons.network.Resource
import com.zomato.commons.network.retrofit.ApiCallback
import com.zomato.commons.network.retrofit.RetrofitServiceFactory
import com.zomato.ui.lib.init.InitProviderHolder
import com.zomato.ui.lib.uitracking.Trackable
import retrofit2.Call
import retrofit2.Response

class RefundInfoByIdRepository(
    private val initModel: RefundMembershipInitModel?,
) : RefundInfoSource {
    private val api = RetrofitServiceFactory.createService(RedApi::class.java)
    private var refundCall: Call<CancellationFeedbackPageData>? = null
    /**
     * Public and mutable, and the same object that observeRefundInfo returns, so writes through
     * either are seen by all observers.
     */
    val refundInfoLiveData = MutableLiveData<Resource<CancellationFeedbackPageData>>()

    override fun observeRefundInfo(): LiveData<Resource<CancellationFeedbackPageData>> {
        return refundInfoLiveData
    }

    override fun fetchRefundInfo() {
        refundInfoLiveData.value = Resource.loading()
        // A null initModel sends a null id to cancellationStatus.
        refundCall = api.cancellationStatus(initModel?.id)
        refundCall?.enqueue(object : ApiCallback<CancellationFeedbackPageData>() {
            override fun onResponseImpl(
                call: Call<CancellationFeedbackPageData>?,
                response: Response<CancellationFeedbackPageData>?
            ) {
                val body = response?.body()
                // Success requires a non-null body with status exactly "success". Anything else
                // becomes Resource.error().
                val data = if (body != null) {
                    if (body.status == "success") body else null
                } else {
                    null
                }
                if (data != null) {
                    // Tracking is sent before success is published, and only for payloads that
                    // implement Trackable; otherwise sendBatch receives null. A null
                    // trackingProvider skips the call.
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
                // A cancelled request leaves the state at loading instead of showing an error.
                if (call != null && call.isCanceled) {
                    return
                }

                refundInfoLiveData.value = Resource.error()
            }
        })
    }
}
