package com.library.zomato.ordering.menucart.providers

import com.library.zomato.ordering.data.PaymentsData
import com.library.zomato.ordering.menucart.datafetcher.CartDataProvider
import com.zomato.library.payments.promos.ZVoucher

import payments.zomato.commons.paymentkitutils.PaymentInstrument

/**
 * Both fields can be passed in at construction or replaced later through the setters; each may be
 * null.
 */
class PaymentDataProvider(
    private var paymentInstrument: PaymentInstrument? = null,
    private var paymentsData: PaymentsData? = null
) : CartDataProvider.PaymentDataProvider {

    /**
     * Tracked separately from paymentInstrument, so an instrument can be present while this is
     * still false.
     */
    private var paymentSelected: Boolean = false

    fun setPaymentInstrument(paymentInstrument: PaymentInstrument?) {
        this.paymentInstrument = paymentInstrument
    }

    fun getPaymentInstrument(): PaymentInstrument? {
        return paymentInstrument
    }

    fun setPaymentsData(paymentsData: PaymentsData?) {
        this.paymentsData = paymentsData
    }

    fun getPaymentsData(): PaymentsData? {
        return paymentsData
    }

    fun setPaymentSelected(selected: Boolean) {
        this.paymentSelected = selected
    }

    fun isPaymentSelected(): Boolean {
        return paymentSelected
    }

    override fun getSelectedPaymentType(): String? {
        return paymentInstrument?.paymentMethodType
    }

    override fun getPaymentMethodId(): String? {
        return paymentInstrument?.paymentMethodId
    }

    /**
     * Returns the method type, the same value as getSelectedPaymentType, not a separate name
     * field.
     */
    override fun getSelectedPaymentName(): String? {
        return paymentInstrument?.paymentMethodType
    }

    /**
     * Always 0.0 and getVoucher always null, whatever instrument or payments data is held.
     */
    override fun getSelectedPaymentBalance(): Double {
        return 0.0
    }

    override fun getVoucher(): ZVoucher? {
        return null
    }
}
