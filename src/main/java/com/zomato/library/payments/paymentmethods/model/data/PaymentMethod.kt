package com.zomato.library.payments.paymentmethods.model.data

/**
 * Marker interface with no members, letting different payment method models share one type.
 */
interface PaymentMethod
