/*
 * Holds mutable state for one payment attempt: the nested PaymentData2 keeps the chosen
 * instrument, pre- and post-order requests and gateway results, and the outer class keeps order
 * identifiers, amount, currency, attempt counters and status flags. The class has no logic of its
 * own, so callers read and write the fields directly.
 */
package com.application.zomato.zomaland.cartpaymentsdk.state

import payments.zomato.commons.paymentkitutils.PaymentInstrument
import payments.zomato.paymentkit.paymentszomato.model.PostOrderPaymentRequest
import payments.zomato.paymentkit.paymentszomato.model.PreOrderPaymentRequest

class PaymentState {
    class PaymentData2 {
        var instrument: PaymentInstrument? = null
        var preOrderRequest: PreOrderPaymentRequest? = null
        var postOrderRequest: PostOrderPaymentRequest? = null
        var transactionId: String? = null
        var redirectUrl: String? = null
        var paymentToken: String? = null
        var isRetryable: Boolean = false
        var cashbackAmount: Double? = null
    }

    /**
     * The paymentData reference never changes; only its fields are updated.
     */
    val paymentData = PaymentData2()
    var orderId: String? = null
    /**
     * Kept apart from paymentData.transactionId; nothing in this class keeps the two in step.
     */
    var transactionId: String? = null
        private set
    var paymentMethodName: String? = null
        private set
    var locale: String = ""
    var currencyCode: String = ""
    var status: String? = null
    var amount = 0.0
    var attempts: Int = 0
    var loading = false
    var message: String? = null
    var isSplitPayment = false
    var isWalletUsed = false
    var isFinished:Boolean = false
        private set
    var retryCount: Int? = null
}
