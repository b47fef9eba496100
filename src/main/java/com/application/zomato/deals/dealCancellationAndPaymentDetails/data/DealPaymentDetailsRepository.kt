/*
 * Loads the payment details page and requests a deal invoice through the deals API. Each request
 * posts its result to its own LiveData as loading, success or error. Each fetch posts loading
 * first, cancels any call of that same kind still in flight, then enqueues a new one and keeps it
 * in a field. Null ids are sent as empty strings.
 */
package com.application.zomato.deals.dealCancellationAndPaymentDetails.data

import androidx.lifecycle.MutableLiveData
import com.application.zomato.deals.DealsApi
import com.zomato.commons.network.Resource
import com.zomato.commons.network.retrofit.ApiCallback
import com.zomato.commons.network.retrofit.RetrofitServiceFactory
import okhttp3.MultipartBody
import retrofit2.Call
import retrofit2.Response

class DealPaymentDetailsRepository(
    private val dealId: String? = null,
    private val resId: String? = null,
    private val bookingId: String? = null,
) {

    val pageLiveData = MutableLiveData<Resource<DealPaymentDetailsPageData>>()
    val invoiceLiveData = MutableLiveData<Resource<DealInvoiceResponse>>()
    private val dealsApi = RetrofitServiceFactory.createService(DealsApi::class.java)

    /**
     * The in-flight call for each request, kept so that a repeated fetch can cancel the older one
     * before starting.
     */
    private var pageCall: Call<DealPaymentDetailsPageData>? = null
    private var invoiceCall: Call<DealInvoiceResponse>? = null

    fun dealIdOrEmpty(): String {
        return dealId.orEmpty()
    }

    fun resIdOrEmpty(): String {
        return resId.orEmpty()
    }

    fun fetchPaymentDetails() {
        // Posts a loading state before the request starts, so observers see a reset state before
        // the real data arrives.
        pageLiveData.postValue(Resource.loading())

        // Sends all three ids, with each null one as an empty string; the invoice request below
        // sends only deal_id and res_id.
        val payload = hashMapOf(
            "deal_id" to dealId.orEmpty(),
            "res_id" to resId.orEmpty(),
            "booking_id" to bookingId.orEmpty(),
        )

        pageCall?.cancel()

        pageCall = dealsApi.getPaymentInfo(payload)
        pageCall?.enqueue(object : ApiCallback<DealPaymentDetailsPageData>() {
            override fun onResponseImpl(call: Call<DealPaymentDetailsPageData>?, response: Response<DealPaymentDetailsPageData>?) {
                // A response with no body posts an error.
                val body = response?.body() ?: return pageLiveData.postValue(Resource.error())
                pageLiveData.postValue(Resource.success(body))
            }

            override fun onFailureImpl(call: Call<DealPaymentDetailsPageData>?, t: Throwable?) {
                // A cancelled call has been replaced by a newer fetch, so posting an error here
                // would overwrite the newer request's loading state or result.
                if (call?.isCanceled == true) {
                    return
                }

                pageLiveData.postValue(Resource.error())
            }
        })
    }

    fun fetchInvoice() {
        invoiceLiveData.postValue(Resource.loading())

        val payload = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart("deal_id", dealId.orEmpty())
            .addFormDataPart("res_id", resId.orEmpty())
            .build()

        invoiceCall?.cancel()

        invoiceCall = dealsApi.requestInvoice(payload)
        invoiceCall?.enqueue(object : ApiCallback<DealInvoiceResponse>() {
            override fun onResponseImpl(call: Call<DealInvoiceResponse>?, response: Response<DealInvoiceResponse>?) {
                // A missing body, a null status and a false status all count as failure, and the
                // error carries nothing from the reply.
                val status = response?.body()?.status ?: false
                if (status) {
                    invoiceLiveData.postValue(Resource.success(response?.body()))
                } else {
                    invoiceLiveData.postValue(Resource.error())
                }
            }

            override fun onFailureImpl(call: Call<DealInvoiceResponse>?, t: Throwable?) {
                if (call?.isCanceled == true) {
                    return
                }

                invoiceLiveData.postValue(Resource.error())
            }
        })
    }

}
