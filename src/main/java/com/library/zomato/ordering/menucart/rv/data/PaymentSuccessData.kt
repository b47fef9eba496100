/*
 * Holds three non-null strings for a payment success; as a plain class, equality is by identity.
 */
package com.library.zomato.ordering.menucart.rv.data

class PaymentSuccessData(
    val title: String,
    val message: String,
    val buttonText: String
)
