/*
 * Polls the payment status endpoint for one order, with fixed status and message values. Each
 * fetch sends the retry count taken from the previous response, so the first request sends 0.
 * Polling continues only while the server reports pending, with the server-given interval between
 * requests.
 */
package com.application.zomato.zomaland.cartpaymentsdk.helpers

import com.application.zomato.zomaland.cartpaymentsdk.api.ZomalandPaymentApi
import com.application.zomato.zomaland.v2.cart.models.ZomalandPaymentStatusResponse
import com.library.zomato.ordering.polling.LifecycleAwarePoller
import com.zomato.commons.network.retrofit.RetrofitServiceFactory
import java.util.concurrent.TimeUnit

class ZomalandPaymentStatusPoller(
    private val orderId: String,
    private val status: String,
    private val message: String?
) : LifecycleAwarePoller<ZomalandPaymentStatusResponse>() {

    private val api = RetrofitServiceFactory.create(ZomalandPaymentApi::class.java)
    // Retry count reported by the server, sent back with the next status request
    private var maxRetries = 0

    override suspend fun fetchWork(): ZomalandPaymentStatusResponse {
        // maxRetries is the value stored by the last shouldPoll or getPollingInterval call, not a
        // count kept locally.
        return api.getPaymentStatus(orderId, status, message, maxRetries)
    }

    override fun shouldPoll(response: ZomalandPaymentStatusResponse): Boolean {
        // Falls back to 4 when the response has no retryCount; both overrides write the same value
        // from the same response, so their order does not matter.
        maxRetries = (response?.response?.retryCount ?: 4)
        return response?.response?.status == "pending"
    }

    override fun getPollingInterval(response: ZomalandPaymentStatusResponse): Long {
        maxRetries = (response?.response?.retryCount ?: 4)
        // The server interval is in seconds, for example pollInterval 3 becomes 3000 ms; a missing
        // interval gives 0.
        return response?.response?.pollInterval?.toLong()?.let { TimeUnit.SECONDS.toMillis(it) } ?: 0.toLong()
    }

    companion object
}
