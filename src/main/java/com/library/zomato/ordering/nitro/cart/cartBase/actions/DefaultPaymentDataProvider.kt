/*
 * Builds the cart button's payment line from an instrument: its image URL, the pay_using string as
 * label, and a combined text.
 */
package com.library.zomato.ordering.nitro.cart.cartBase.actions

import com.library.zomato.ordering.R
import android.content.Context
import com.library.zomato.ordering.menucart.GenericCartButton
import payments.zomato.commons.paymentkitutils.PaymentInstrument

class DefaultPaymentDataProvider : PaymentDataProvider {
    override fun getPaymentData(context: Context, paymentMethodModel: PaymentInstrument): GenericCartButton.GenericPaymentData {
        val displayText = paymentMethodModel.displayText ?: ""
        val subtitle = paymentMethodModel.subtitle ?: ""
        // Blank parts are dropped: "Card" with "ending 1234" gives "Card - ending 1234", a blank
        // subtitle gives just "Card", and a blank display text gives the subtitle as is.
        val text = when {
            displayText.isBlank() -> subtitle
            subtitle.isBlank() -> displayText
            else -> "$displayText - $subtitle"
        }
        return GenericCartButton.GenericPaymentData(paymentMethodModel.imageURL,
            context.getString(R.string.pay_using),
            text)
    }
}
