/*
 * Backs a cart-and-pay screen. It sends multipart form requests through one API instance: it loads
 * the cart, makes a payment through the old SDK, fetches the payment confirmation, places the
 * order and polls the transaction status. The callback-based cart and payment calls post Resource
 * states to LiveData. Starting a new call cancels the one still in flight, and a cancelled call
 * posts nothing. The suspend calls return their results directly. pollPaymentStatus suspends until
 * a listener resumes it with the final status and the number of polls made. The current poller is
 * kept in a shared field so that cancelPolling can stop it.
 */
package com.application.zomato.zomatoPay.cartPage.data

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.application.zomato.zomatoPay.ZomatoPayAnalytics
import com.application.zomato.zomatoPay.ZomatoPayApi
import com.application.zomato.zomatoPay.cartPage.data.models.CartPageData
import com.application.zomato.zomatoPay.cartPage.data.models.PaymentConfirmation
import com.application.zomato.zomatoPay.cartPage.data.models.PaymentStatusData
import com.application.zomato.zomatoPay.cartPage.data.models.ZomatoPayOldSdkMakePaymentResponse
import com.application.zomato.zomatoPay.cartPage.data.models.ZomatoPayPaymentStatusResponse
import com.application.zomato.zomatoPay.cartPage.data.models.ZomatoPayPlaceOrderResponse
import com.library.zomato.ordering.location.LocationKit
import com.library.zomato.ordering.polling.LifecycleAwarePoller
import com.zomato.commons.logging.ZCrashLogger
import com.zomato.commons.network.Resource
import com.zomato.commons.network.ResponseParser
import com.zomato.commons.network.retrofit.ApiCallback
import com.zomato.commons.network.retrofit.RetrofitServiceFactory
import java.io.Serializable
import java.util.concurrent.TimeUnit
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.Response

/**
 * resId is optional. When it is absent, the payment and confirmation bodies send an empty res_id,
 * but the cart request sends "0".
 */
class ZomatoPayCartRepositoryImpl(private val starterData: StarterData? = null) :
    ZomatoPayCartRepository {

    class StarterData(
        val resId: Int? = null,
        val searchId: String,
    ): Serializable

    /**
     * Values are set with postValue, so the network callbacks can publish from background threads.
     */
    val cartLiveData = MutableLiveData<Resource<CartPageData>>()
    val paymentLiveData = MutableLiveData<Resource<ZomatoPayOldSdkMakePaymentResponse>>()
    /**
     * Only setPaymentParams sets this to true. Only a manual cart request, when it ends with a
     * response or a failure that was not cancelled, sets it back to false.
     */
    override val loadingLiveData = MutableLiveData<Boolean>()

    private var cartCall: Call<CartPageData>? = null
    private var paymentCall: Call<ZomatoPayOldSdkMakePaymentResponse>? = null

    private val api: ZomatoPayApi = RetrofitServiceFactory.create(ZomatoPayApi::class.java)

    override val cartData: LiveData<Resource<CartPageData>> get() {
        return cartLiveData
    }

    override val oldSdkPaymentLiveData: LiveData<Resource<ZomatoPayOldSdkMakePaymentResponse>> get() {
        return paymentLiveData
    }

    /**
     * Passes isManual as false, so this refresh never touches loadingLiveData.
     */
    override fun reset() {
        cartLiveData.postValue(Resource.loading())
        postCartRequest(HashMap(), false)
    }

    /**
     * There is no try/catch here, so any exception from the API call goes straight to the caller.
     */
    override suspend fun fetchCart(): PaymentConfirmation {
        val body = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("res_id", starterData?.resId?.toString().orEmpty())
            .addFormDataPart(
                    "location_permission_given", isLocationPermissionGiven().toString())
            .build()

        return api.fetchPaymentConfirmation(body)
    }

    override fun setPaymentParams(params: HashMap<String, String>) {
        loadingLiveData.postValue(true)
        // The given params are added to the cart body after res_id and the location flag.
        postCartRequest(params, true)
    }

    override fun setRequestParams(
        paymentInfoHashmap: HashMap<String, String>,
        zomatoPayParams: HashMap<String, String>
    ) {
        // Loading is posted before the earlier call is cancelled and replaced. This keeps
        // observers from seeing a stale result for this request.
        paymentLiveData.postValue(Resource.loading())
        paymentCall?.cancel()
        val body = buildPaymentBody(paymentInfoHashmap, zomatoPayParams, null)
        paymentCall = api.makeOldSdkPayment(body)
        paymentCall?.enqueue(object : ApiCallback<ZomatoPayOldSdkMakePaymentResponse>() {
            override fun onResponseImpl(
                call: Call<ZomatoPayOldSdkMakePaymentResponse>?,
                response: Response<ZomatoPayOldSdkMakePaymentResponse>?
            ) {
                // A missing body, including one from a non-2xx Retrofit response, is reported as
                // an error.
                val responseBody = response?.body()
                if (responseBody != null) {
                    paymentLiveData.postValue(Resource.success(responseBody))
                } else {
                    paymentLiveData.postValue(Resource.error(null, null))
                }
            }

            override fun onFailureImpl(
                call: Call<ZomatoPayOldSdkMakePaymentResponse>?,
                throwable: Throwable?
            ) {
                // Cancelled calls are skipped, because cancelling only happens when a newer
                // request or cancelPolling replaces this one.
                if (call?.isCanceled == true) {
                    return
                }
                paymentLiveData.postValue(Resource.error(null, null))
            }
        })
    }

    override suspend fun placeOrder(
        paymentVerificationId: String,
        zomatoPayParams: HashMap<String, String>
    ): Resource<ZomatoPayPlaceOrderResponse> {
        // With no payment-info map, the verification id becomes payment_info as it is.
        val body = buildPaymentBody(null, zomatoPayParams, paymentVerificationId)
        // The result is always wrapped as success. Any failure of the API call leaves as an
        // exception instead of an error Resource.
        return Resource.success(api.makePayment(body))
    }

    private var poller: LifecycleAwarePoller<PaymentStatusData>? = null
    override suspend fun pollPaymentStatus(orderId: String):
            Pair<Resource<ZomatoPayPaymentStatusResponse>, Int> {
        // Suspends until PaymentStatusCallback resumes the continuation. If the coroutine is
        // cancelled first, the handler below stops the poller and clears the field.
        return suspendCancellableCoroutine { continuation ->
            var latestResult: PaymentStatusData? = null
            // Shared between the poller and its listener so the reported count follows the polls
            val retryCounter = Ref.IntRef()
            poller = PaymentStatusPoller(retryCounter, latestResult, this, orderId)
            poller?.explicitStart(pollerListener =
                PaymentStatusCallback(
                    continuation, retryCounter, this, orderId
                )
            )

            continuation.invokeOnCancellation {
                poller?.stop()
                poller = null
            }
        }
    }

    /**
     * Fire-and-forget on the IO dispatcher. Any exception goes to CrashExceptionHandler and is
     * only logged, never reported to the caller.
     */
    fun sendFirstTimeVisitDialogState(state: String) {
        GlobalScope.launch(Dispatchers.IO + CrashExceptionHandler()) {
            val body = MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("res_id", starterData?.resId?.toString().orEmpty())
                .addFormDataPart("state", state)
                .build()

            api.updateFirstTimeVisitState(body)
        }
    }

    override val isFirstTimeVisit: Boolean get() {
        return paymentLiveData.value?.status == Resource.Status.LOADING
    }

    override val retryCount: Int get() {
        return starterData?.resId ?: 0
    }

    override val orderId: String get() {
        return starterData?.searchId.orEmpty()
    }

    /**
     * Cancels both in-flight calls and stops the poller, but leaves the poller field set.
     */
    override fun cancelPolling() {
        cartCall?.cancel()
        paymentCall?.cancel()
        poller?.stop()
    }

    private fun isLocationPermissionGiven(): Int {
        // Returns 1 only when the permission is granted and location is enabled. Otherwise it
        // returns 0, for example when the permission is granted but location is off.
        return if (LocationKit.isLocationPermissionGranted() && LocationKit.isLocationEnabled()) 1 else 0
    }

    private fun postCartRequest(params: HashMap<String, String>, isManual: Boolean) {
        cartCall?.cancel()
        val requestBodyBuilder = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("res_id", (starterData?.resId ?: 0).toString())
            .addFormDataPart(
                "location_permission_given", isLocationPermissionGiven().toString())
        // MultipartBody appends parts, so a params key such as res_id adds a second part rather
        // than replacing the first.
        params.entries.forEach {
            requestBodyBuilder.addFormDataPart(it.key, it.value)
        }
        cartCall = api.getRestaurantCart(requestBodyBuilder.build())
        cartCall?.enqueue(object : ApiCallback<CartPageData>() {
            override fun onResponseImpl(
                call: Call<CartPageData>?,
                response: Response<CartPageData>?
            ) {
                // Loading is cleared before the result is posted, on both the response path and
                // the failure path.
                if (isManual) {
                    loadingLiveData.postValue(false)
                }
                val responseBody = response?.body()
                if (responseBody != null) {
                    cartLiveData.postValue(Resource.success(responseBody))
                } else {
                    cartLiveData.postValue(Resource.error(null, null))
                }
            }

            override fun onFailureImpl(call: Call<CartPageData>?, throwable: Throwable?) {
                if (call?.isCanceled == true) {
                    return
                }
                // This is tracked only for real failures, not for cancellations or empty
                // responses.
                ZomatoPayAnalytics.trackSpecialCartLoadFailed(starterData?.resId?.toString().orEmpty())
                if (isManual) {
                    loadingLiveData.postValue(false)
                }
                cartLiveData.postValue(Resource.error(null, null))
            }
        })
    }

    private fun buildPaymentBody(
        paymentInfoHashmap: HashMap<String, String>?,
        zomatoPayParams: java.util.HashMap<String, String>,
        paymentVerificationId: String?
    ): RequestBody {
        // Builds the body for both payment calls.
        val requestBodyBuilder = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("res_id", starterData?.resId?.toString().orEmpty())
        zomatoPayParams.entries.forEach {
            requestBodyBuilder.addFormDataPart(it.key, it.value)
        }
        // payment_info is the JSON of the map when a map is given and toJson returns non-null.
        // Otherwise it is the verification id, and the part is omitted when both are null. For
        // example, setRequestParams sends the map's JSON and placeOrder sends the id.
        var paymentInfo = paymentVerificationId
        if (paymentInfoHashmap != null) {
            paymentInfo = ResponseParser.toJson(paymentInfoHashmap) ?: paymentInfo
        }
        if (paymentInfo != null) {
            requestBodyBuilder.addFormDataPart("payment_info", paymentInfo)
        }

        return requestBodyBuilder.build()
    }

    /**
     * The first poll has no earlier result, so retryCount is null and retry_count is left out.
     * Later polls echo the count from the previous response.
     */
    private fun buildRetryBodyForOrder(orderId: String?, retryCount: Int?): RequestBody {
        val body = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("order_id", orderId.orEmpty())
            .addFormDataPart("service_type", "CASHLESS")

        if (retryCount != null) {
            body.addFormDataPart("retry_count", retryCount.toString())
        }

        return body.build()
    }

    private class PaymentStatusPoller(
        val retryCounter: Ref.IntRef,
        var result: PaymentStatusData?,
        val repo: ZomatoPayCartRepositoryImpl,
        private val orderId: String
    ) : LifecycleAwarePoller<PaymentStatusData>() {
        override suspend fun fetchWork(): PaymentStatusData? {
            // The counter goes up before the request, so a fetch that throws is still counted.
            this.retryCounter.element += 1
            val requestBody = repo.buildRetryBodyForOrder(orderId, result?.response?.retryCount)
            // The result is kept so that the next fetch can send the retry count from this
            // response.
            this.result = repo.api.fetchTransactionStatus(requestBody)
            return this.result
        }

        override fun getPollingInterval(data: PaymentStatusData): Long {
            // Turns the delay in seconds from the server into milliseconds, for example 3 becomes
            // 3000. A missing delay gives 0.
            return TimeUnit.SECONDS.toMillis(data?.response?.delay?.toLong() ?: 0)
        }

        override fun shouldPoll(data: PaymentStatusData): Boolean {
            // Polling continues only while the status is "pending" and the server's retryCount is
            // above zero. For example, "pending" with retryCount 0 ends polling.
            return data?.response?.status == "pending" &&
                    (data.response?.retryCount ?: 0) > 0
        }

    }

    private class PaymentStatusCallback(
        private val continuation: CancellableContinuation<Pair<Resource<ZomatoPayPaymentStatusResponse>, Int>>,
        private val retryCounter: Ref.IntRef,
        private val repo: ZomatoPayCartRepositoryImpl,
        private val orderId: String
    ) : LifecycleAwarePoller.PollerListener<PaymentStatusData> {

        /**
         * Resumes with success only when the status is "success" and orderID is non-blank. Any
         * other status, such as a final "pending", and a success without an order id both resume
         * with an error. Every path reports the current counter.
         */
        override fun onSuccess(data: PaymentStatusData) {
            val response = data?.response
            if (response?.status == "success") {
                if (response.orderID.isNullOrBlank()) {
                    continuation.resume(Pair(Resource.error(null, null), retryCounter.element))
                } else {
                    continuation.resume(Pair(Resource.success(response), retryCounter.element))
                }
            } else {
                continuation.resume(Pair(Resource.error(null, null), retryCounter.element))
            }
        }

        override fun onFailure(exception: Exception) {
            ZCrashLogger.logException(exception)
            // The field is cleared so the repository no longer holds the failed poller.
            repo.poller = null
            continuation.resume(Pair(Resource.error(null, null), retryCounter.element))
        }
    }

    /**
     * Used only by sendFirstTimeVisitDialogState. It logs uncaught coroutine exceptions instead of
     * letting them propagate.
     */
    private class CrashExceptionHandler :
            AbstractCoroutineContextElement(CoroutineExceptionHandler),
            CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            ZCrashLogger.logException(exception)
        }
    }
}
