/*
 * Runs the cart and payment calls for one event and publishes each outcome as a Resource in
 * LiveData. fetchCart and placeOrder each publish loading, enqueue a call, and then replace
 * loading with success or error when the callback runs. startPaymentPolling publishes loading,
 * starts a status poller tied to owner, and publishes the first result its listener receives.
 */
package com.application.zomato.zomaland.cartpaymentsdk.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.application.zomato.zomaland.cartpaymentsdk.api.ZomalandPaymentApi
import com.application.zomato.zomaland.cartpaymentsdk.helpers.ZomalandPaymentStatusPoller
import com.application.zomato.zomaland.v2.cart.models.ZomalandCartResponse
import com.application.zomato.zomaland.v2.cart.models.ZomalandPaymentPlaceOrderResponse
import com.application.zomato.zomaland.v2.cart.models.ZomalandPaymentStatusResponse
import com.library.zomato.ordering.polling.LifecycleAwarePoller
import com.zomato.commons.network.Resource
import com.zomato.commons.network.retrofit.ApiCallback
import com.zomato.commons.network.retrofit.RetrofitServiceFactory
import retrofit2.Call
import retrofit2.Response

/**
 * owner scopes the poller started here; eventId and postbackParams are reused for every cart
 * fetch.
 */
class PaymentViewModel (
    private val owner: LifecycleOwner,
    val eventId: Int,
    private val postbackParams: String?
) {
    private val api = RetrofitServiceFactory.create(ZomalandPaymentApi::class.java)
    val cartResult: MutableLiveData<Resource<ZomalandCartResponse>> = MutableLiveData()
    val placeOrderResult: MutableLiveData<Resource<ZomalandPaymentPlaceOrderResponse>> = MutableLiveData()
    val paymentStatusResult: MutableLiveData<Resource<ZomalandPaymentStatusResponse>?> =  MutableLiveData()
    /**
     * Both the listener and stopPaymentPolling stop this poller; it stays null until
     * startPaymentPolling runs.
     */
    var poller: ZomalandPaymentStatusPoller? = null

    fun fetchCart(paymentMethodId: String?,
                  paymentMethodType: String?,
                  extra: String?) {
        // Values are set with value rather than postValue, so this method must be called on the
        // main thread.
        cartResult.value = Resource.factory.loading()
        val call = api.getCart(eventId = eventId,
            postbackParams,
            paymentMethodId,
            paymentMethodType)
        call.enqueue(object : ApiCallback<ZomalandCartResponse>() {
            override fun onResponseImpl(
                call: Call<ZomalandCartResponse?>?,
                response: Response<ZomalandCartResponse?>?
            ) {
                val data = response?.body()
                // Only a body whose status is "success" counts as success; a null body or any
                // other status, such as "failed", becomes an error without data.
                val resource = if (data?.status == "success") {
                    Resource.factory.success(data)
                } else {
                    Resource.factory.error()
                }
                cartResult.value = resource
            }

            override fun onFailureImpl(
                call: Call<ZomalandCartResponse?>?,
                t: Throwable?
            ) {
                // Network and parsing failures publish an error that carries no response.
                val resource = Resource.factory.error<ZomalandCartResponse>()
                cartResult.value = resource
            }
        })
    }

    fun placeOrder(mapPlaceOrder: HashMap<String, String>) {
        placeOrderResult.value = Resource.factory.loading()
        val call = api.placeOrder(mapPlaceOrder)

        call.enqueue(object :
            ApiCallback<ZomalandPaymentPlaceOrderResponse>() {
            override fun onResponseImpl(
                call: Call<ZomalandPaymentPlaceOrderResponse?>?,
                response: Response<ZomalandPaymentPlaceOrderResponse?>?
            ) {
                val data = response?.body()
                // Unlike fetchCart, any non-null body counts as success whatever its status, so
                // observers must check the body themselves.
                val resource = if (data != null) {
                    Resource.factory.success(data)
                } else {
                    Resource.factory.error()
                }
                placeOrderResult.value = resource
            }

            override fun onFailureImpl(
                call: Call<ZomalandPaymentPlaceOrderResponse?>?,
                t: Throwable?
            ) {
                val resource = Resource.factory.error<ZomalandPaymentPlaceOrderResponse>()
                placeOrderResult.value = resource
            }
        })
    }

    fun startPaymentPolling(orderID: String, status: String, message: String?) {
        // Loading is published before the first poll so observers can show progress at once.
        paymentStatusResult.value = Resource.factory.loading()
        poller = ZomalandPaymentStatusPoller(orderID, status, message)

        poller?.explicitStart(owner, object : LifecycleAwarePoller.PollerListener<ZomalandPaymentStatusResponse> {
            override fun onSuccess(response: ZomalandPaymentStatusResponse) {
                // Only "success" is published as success; any other status is published as an
                // error with the server message, or an empty one when none is given.
                if (response?.response?.status == "success") {
                    val resource = Resource.factory.success(response)
                    paymentStatusResult.value = resource
                    // Every branch stops the poller, so the first listener callback ends polling.
                    poller?.stop()
                } else {
                    val resource = Resource.factory.error<ZomalandPaymentStatusResponse>(response?.response?.message ?: "")
                    paymentStatusResult.value = resource
                    poller?.stop()
                }
            }

            override fun onFailure(e: Exception) {
                val resource = Resource.factory.error<ZomalandPaymentStatusResponse>()
                paymentStatusResult.value = resource
                poller?.stop()
            }
        })
    }

    /**
     * Does nothing if startPaymentPolling has not been called yet.
     */
    fun stopPaymentPolling() {
        poller?.stop()
    }
}
