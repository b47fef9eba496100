/*
 * Open holder of two strings, service type and country ID, fixed at construction.
 */
package com.zomato.library.paymentskit.model

open class PaymentRequestParams(
        val serviceType: String,
        val countryID: String
)
