/*
 * Mutable holder of payment values: request objects, instrument, card, bank, UPI and wallet
 * details, status, callback and merchant fields, and device and session identifiers. Every field
 * is a var with a null, false or fixed default, so an instance starts empty and callers fill in
 * only what their payment path needs.
 */
package com.application.zomato.gold.newgold.cart.models

import payments.zomato.commons.paymentkitutils.PaymentInstrument
import payments.zomato.paymentkit.paymentszomato.model.PostOrderPaymentRequest
import payments.zomato.paymentkit.paymentszomato.model.PreOrderPaymentRequest

class OrderPaymentData {
    var authToken: String? = null
    var paymentInstrument : PaymentInstrument? = null
    var preOrderRequest: PreOrderPaymentRequest? = null
    var postOrderRequest: PostOrderPaymentRequest? = null
    var transactionId: String? = null

    var callbackUrl: String? = null
    var merchantId: String? = null
    var paymentStatus: String? = null
    var errorMessage: String? = null

    var walletAmount: Double? = null
    var couponCode: String? = null
    var useWallet: Boolean = false
    var useCredits: Boolean = false
    var payerName: String? = null
    var rememberCard: Boolean = false
    var skipOtp: Boolean = false

    var bankCode: String? = null
    var upiId: String? = null

    var cardToken: String? = null
    var lastFourDigits: String? = null
    var expiryDate: String? = null
    var cvvRequired: Boolean = false

    var walletToken: String? = null
    var netbankingCode: String? = null

    var invoiceId: String? = null
    var deviceId: String? = null
    var sessionId: String? = null

    /**
     * These two are nullable Booleans with non-null defaults, so a caller can still assign null
     * and readers must handle it.
     */
    var saveEnabled: Boolean? = true
    var retryEnabled: Boolean? = false
}
