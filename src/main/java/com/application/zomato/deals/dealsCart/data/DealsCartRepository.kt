/*
 * Loads the deal cart and submits payments through DealsApi, and exposes the results as live data.
 * fetchCart posts a loading state and then calls requestCart, which builds a multipart form from
 * the starter data and enqueues the cart call. The cart callback posts success or error to
 * cartLiveData. makePayment builds a similar form with the serialized payment info and posts the
 * parsed reply to paymentResponseLiveData, or null if the call fails. Each call in flight is kept
 * in a field so that cancelRequests can cancel it, and a new cart request can cancel the previous
 * one.
 */
package com.application.zomato.deals.dealsCart.data

import androidx.lifecycle.MutableLiveData
import com.application.zomato.deals.DealsApi
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.network.Resource
import com.zomato.commons.network.ResponseParser
import com.zomato.commons.network.retrofit.ApiCallback
import com.zomato.commons.network.retrofit.RetrofitServiceFactory
import okhttp3.MultipartBody
import retrofit2.Call
import retrofit2.Response

class DealsCartRepository(private val starterData: DealsCartStarterData? = null) {

    /**
     * The type stays NORMAL until the cart has loaded successfully once. From then on it is
     * REFRESH, and nothing shown switches it back.
     */
    enum class FetchDealCartRequestType { NORMAL, REFRESH }

    /**
     * Carries the loading, success and error states of the cart. Network callbacks post to it with
     * postValue, which is allowed from any thread.
     */
    val cartLiveData: MutableLiveData<Resource<DealsCartData>> =
        MutableLiveData<Resource<DealsCartData>>()

    /**
     * Single-shot event for payment results. Null means the body was missing or the call failed,
     * and a cancelled call posts nothing.
     */
    val paymentResponseLiveData: SingleLiveEvent<DealsCartMakePaymentResponse?> =
        SingleLiveEvent<DealsCartMakePaymentResponse?>()

    /**
     * This is true from the start of makePayment until that call's callback runs. The
     * cancelled-failure path clears it too.
     */
    var isPaymentInProgress: Boolean = false
        private set

    var requestType: FetchDealCartRequestType =
        FetchDealCartRequestType.NORMAL
        private set

    /**
     * The call is kept so that a later requestCart or cancelRequests can cancel it while it is
     * still in flight.
     */
    private var fetchCall: Call<DealsCartData>? = null
    private var paymentCall: Call<DealsCartMakePaymentResponse>? = null

    private val apiService = RetrofitServiceFactory.create(DealsApi::class.java)
    /**
     * Falls back to 0 when there is no starter data or no resId, so res_id is always present in
     * the form.
     */
    val resId: Int get() = starterData?.resId ?: 0

    /**
     * Posts loading before the request, then sends is_gold_unlocked as 0.
     */
    fun fetchCart(headCount: Int? = null) {
        cartLiveData.postValue(Resource.loading())
        requestCart(headCount, isGoldUnlocked = 0)
    }

    /**
     * Callers pass null to leave a field out: head_count and is_gold_unlocked are added only when
     * they are non-null.
     */
    fun requestCart(headCount: Int?, isGoldUnlocked: Int?) {
        // A request made after the cart has loaded once counts as a refresh
        if (cartLiveData.value?.status === Resource.Status.SUCCESS)
            requestType =
                FetchDealCartRequestType.REFRESH

        val builder =
            MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("res_id", resId.toString())
                .addFormDataPart("deal_id", starterData?.dealId?: 0.toString())
        headCount?.let {
            builder.addFormDataPart("head_count", headCount.toString())
        }
        isGoldUnlocked?.let {
            builder.addFormDataPart("is_gold_unlocked", it.toString())
        }
        val body = builder.build()
        // Cancels the previous cart call before replacing it, so only the newest call is tracked.
        // The cancelled call's failure callback returns without posting.
        fetchCall?.cancel()
        fetchCall = apiService.addToCart(body)
        fetchCall?.enqueue(object : ApiCallback<DealsCartData>() {
            override fun onResponseImpl(
                call: Call<DealsCartData>?,
                response: Response<DealsCartData>?
            ) {
                // A response with no body posts an error, so the state does not stay at loading.
                response?.body()
                    ?.also { cartLiveData.postValue(Resource.success(it)) }
                    ?: cartLiveData.postValue(Resource.error())
            }

            override fun onFailureImpl(
                call: Call<DealsCartData>?,
                throwable: Throwable?
            ) {
                // A cancelled call posts no error, so replacing or tearing down a call does not
                // push an error state.
                if (call?.isCanceled == true) {
                    return
                }
                cartLiveData.postValue(Resource.error())
            }
        })
    }

    fun makePayment(
        initialRequestBody: HashMap<String, String>,
        headCount: Int,
        isGoldUnlocked: Int?
    ) {
        isPaymentInProgress = true
        val builder =
            MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("res_id", resId.toString())
                .addFormDataPart("head_count", headCount.toString())
                .addFormDataPart("deal_id", starterData?.dealId?: "0")
        isGoldUnlocked?.let {
            builder.addFormDataPart("is_gold_unlocked", it.toString())
        }
        // Without serialized payment info no request is sent
        ResponseParser.toJson(initialRequestBody)
            ?.also {
                builder.addFormDataPart("payment_info", it)
            }
            ?: return

        val body = builder.build()
        // The field is overwritten without cancelling an earlier payment call, so cancelRequests
        // reaches only the latest one.
        paymentCall = apiService.makePayment(body)
        paymentCall?.enqueue(object : ApiCallback<DealsCartMakePaymentResponse>() {
            override fun onResponseImpl(
                call: Call<DealsCartMakePaymentResponse>?,
                response: Response<DealsCartMakePaymentResponse>?
            ) {
                // Cleared before posting, so an observer reacting to the result sees no payment in
                // progress.
                isPaymentInProgress = false
                response?.body()
                    ?.also { paymentResponseLiveData.postValue(it) }
                    ?: paymentResponseLiveData.postValue(null)
            }

            override fun onFailureImpl(
                call: Call<DealsCartMakePaymentResponse>?,
                throwable: Throwable?
            ) {
                // Cleared before the cancel check, so a cancelled payment also ends the
                // in-progress state.
                isPaymentInProgress = false
                if (call?.isCanceled == true) {
                    return
                }
                paymentResponseLiveData.postValue(null)
            }
        })
    }

    /**
     * Cancels both tracked calls. Their failure callbacks return early, so no error or null result
     * is posted.
     */
    fun cancelRequests() {
        fetchCall?.cancel()
        paymentCall?.cancel()
    }
}
