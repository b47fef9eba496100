/*
 * Caches the last payment SDK token and fetches it either asynchronously through a Retrofit
 * callback or synchronously on the calling thread. Both paths write the shared token field, but
 * the queued path overwrites it only when a token arrives, while the blocking path resets it to
 * empty when the body has none. Failures on either path are logged as analytics events instead of
 * thrown.
 */
package com.zomato.library.paymentskit.utils

import com.library.zomato.jumbo2.JumboTracker
import com.library.zomato.jumbo2.event.EventRequest
import com.zomato.commons.network.retrofit.ApiCallback
import com.zomato.commons.network.retrofit.RetrofitServiceFactory
import com.zomato.library.paymentskit.api.TokenApi
import com.zomato.library.paymentskit.model.PaymentTokenResponse
import retrofit2.Call
import retrofit2.Response

object PaymentTokenManager {

    private val tokenApi = RetrofitServiceFactory.create(TokenApi::class.java)

    /**
     * Empty until a fetch succeeds; readers see whichever path wrote last.
     */
    var token: String = ""
        get() = field

    fun fetchToken() {
        tokenApi.fetchPaymentToken().enqueue(TokenCallback())
    }

    fun fetchTokenBlocking(): String? {
        try {
            // execute() blocks the calling thread; an unsuccessful HTTP status yields a null body,
            // so the cache becomes empty and null is returned.
            val tokenFetch = tokenApi.fetchPaymentToken().execute()
            val paymentTokenResponse = tokenFetch.body()
            val accessToken = paymentTokenResponse?.response?.token
            // The cached token is reset when the response carries none
            token = accessToken ?: ""
            return accessToken
        } catch (e: Exception) {
            sendAnalyticsEvent("PaymentSDKTokenError", e.message ?: "")
        }
        return ""
    }

    private class TokenCallback : ApiCallback<PaymentTokenResponse>() {

        override fun onResponseImpl(call: Call<PaymentTokenResponse>, response: Response<PaymentTokenResponse>) {
            val paymentTokenResponse = response.body()
            // A missing token leaves the previously cached value in place.
            paymentTokenResponse?.response?.token?.let { token = it }
        }

        override fun onFailureImpl(call: Call<PaymentTokenResponse>, t: Throwable) {
            sendAnalyticsEvent("PaymentTokenError", t.message ?: "")
        }
    }

    private fun sendAnalyticsEvent(eventName: String, category: String) {
        JumboTracker.logEventDefault(EventRequest.builder()
                .setEventName(eventName)
                .setCategory(category)
                .build())
    }
}
