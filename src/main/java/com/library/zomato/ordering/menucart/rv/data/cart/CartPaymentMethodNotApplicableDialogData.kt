/*
 * Dialog data for a payment instrument that cannot be used, carrying that possibly null instrument
 * with the dialog texts.
 */
package com.library.zomato.ordering.menucart.rv.data.cart

import payments.zomato.commons.paymentkitutils.PaymentInstrument

/**
 * The constructor takes no image URL; it always passes "" and false up to CartDialogData.
 */
class CartPaymentMethodNotApplicableDialogData(title: String,
                                               message: String,
                                               positiveButtonText: String,
                                               negativeButtonText: String,
                                               val paymentMethodModel: PaymentInstrument?)
    : CartDialogData(title, message, "", positiveButtonText, negativeButtonText, false)
