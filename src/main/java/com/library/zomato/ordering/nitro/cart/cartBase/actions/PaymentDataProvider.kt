/*
 * Contract for mapping a payment instrument, with a Context for resources, to the payment data a
 * generic cart button shows.
 */
package com.library.zomato.ordering.nitro.cart.cartBase.actions

import android.content.Context
import com.library.zomato.ordering.menucart.GenericCartButton
import payments.zomato.commons.paymentkitutils.PaymentInstrument

interface PaymentDataProvider {
    fun getPaymentData(context: Context, paymentMethodModel: PaymentInstrument): GenericCartButton.GenericPaymentData
}
