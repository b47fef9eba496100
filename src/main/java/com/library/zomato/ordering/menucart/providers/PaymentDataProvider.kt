/*
 * Supplies cart payment details from a mutable PaymentInstrument held in a public var. The method
 * type and id getters read it on every access, so reassigning paymentInstrument changes their
 * results at once, and they return null while it is unset.
 */
package com.library.zomato.ordering.menucart.providers

import com.library.zomato.ordering.data.PaymentsData
import com.library.zomato.ordering.menucart.datafetcher.CartDataProvider
import com.zomato.library.payments.promos.ZVoucher

import payments.zomato.commons.paymentkitutils.PaymentInstrument

class PaymentDataProvider(
    var paymentInstrument: PaymentInstrument? = null,
    var paymentsData: PaymentsData? = null
) : CartDataProvider.PaymentDataProvider {

    /**
     * Kept separately from paymentInstrument, so it is not updated when an instrument is assigned.
     */
    var isPaymentSelected: Boolean = false

    override val selectedPaymentType: String?
        get() = paymentInstrument?.paymentMethodType

    /**
     * True when the selected method type is cash, in any case.
     */
    fun isCashSelected(): Boolean = "cash".equals(selectedPaymentType, ignoreCase = true)

    override val paymentMethodId: String?
        get() = paymentInstrument?.paymentMethodId

    /**
     * Reads the same paymentMethodType as selectedPaymentType, so the two always return equal
     * values.
     */
    override val selectedPaymentName: String?
        get() = paymentInstrument?.paymentMethodType

    /**
     * Reports a fixed zero balance whatever instrument is set.
     */
    override val selectedPaymentBalance: Double
        get() = 0.0

    /**
     * This provider never supplies a voucher.
     */
    override val voucher: ZVoucher?
        get() = null
}
