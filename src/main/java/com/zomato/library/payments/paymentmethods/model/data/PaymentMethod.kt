package com.zomato.library.payments.paymentmethods.model.data

/**
 * Lets the different payment method models share one type, each naming its kind.
 */
interface PaymentMethod {
    val methodType: PaymentMethodType
}
