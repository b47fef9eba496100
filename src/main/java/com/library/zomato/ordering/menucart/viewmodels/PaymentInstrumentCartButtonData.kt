/*
 * Adapts a payment instrument to the cart button's payment info, reading its display text as the
 * subtitle and its image URL on each access.
 */
package com.library.zomato.ordering.menucart.viewmodels

import com.library.zomato.ordering.menucart.NewCartButton
import payments.zomato.commons.paymentkitutils.PaymentInstrument

class PaymentInstrumentCartButtonData internal constructor(private val instrument: PaymentInstrument) : NewCartButton.CartButtonData.PaymentInfo {
    override val subTitle: String?
        get() = instrument.displayText

    override val imageUrl: String?
        get() = instrument.imageURL
}
