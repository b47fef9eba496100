/*
 * Implements the status fetch with Retrofit: each call creates a PaymentMethodsApi service,
 * requests verifyPaymentStatus for the track id and poll id, and enqueues it.
 */
package com.zomato.library.payments.verification.data

import com.zomato.commons.network.retrofit.ApiCallback
import com.zomato.commons.network.retrofit.RetrofitServiceFactory
import com.zomato.library.payments.models.resend.ResendStatusResponse
import com.zomato.library.payments.paymentmethods.api.PaymentMethodsApi

class RetrofitPaymentStatusFetcher : PaymentStatusFetcher {
    /**
     * Because of enqueue, the method returns at once and the result reaches apiCallback later.
     */
    override fun fetchPaymentStatus(
        trackId: String,
        pollRequestId: Int,
        apiCallback: ApiCallback<ResendStatusResponse.ResendStatusContainer>
    ) = RetrofitServiceFactory.create(PaymentMethodsApi::class.java)
        .verifyPaymentStatus(trackId, pollRequestId)
        .enqueue(apiCallback)
}
