/*
 * Groups four nullable strings describing a payment failure; as a data class, equality compares
 * all four.
 */
package com.library.zomato.ordering.menucart.rv.data

data class PaymentFailureData(

        val title: String?,
        val message: String?,
        val buttonText: String?,
        val tryAgainText: String?)
