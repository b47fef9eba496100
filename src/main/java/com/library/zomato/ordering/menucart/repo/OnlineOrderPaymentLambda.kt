/*
 * Starts payment for a placed online order. It builds the post-order payment request from the
 * order id and payments hash, then passes the response, instrument, pre-order request and that
 * request to startPayment.
 */
package com.library.zomato.ordering.menucart.repo

import com.library.zomato.ordering.data.MakeOnlineOrderResponse
import payments.zomato.commons.paymentkitutils.PaymentInstrument
import payments.zomato.paymentkit.paymentszomato.model.PreOrderPaymentRequest

class OnlineOrderPaymentLambda(private val response: MakeOnlineOrderResponse, private val cartRepo: CartRepoImpl, val instrument: PaymentInstrument, private val request: PreOrderPaymentRequest) {

    suspend operator fun invoke() {
        val data = cartRepo.getPostOrderPaymentRequest(response.orderID.toString(), response.paymentsHash.toString())
        cartRepo.startPayment(response, instrument, request, data)
    }
}
