/*
 * Minimal view of a selected payment: only its method string.
 */
package com.library.zomato.ordering.nitro.payment

interface SelectedPaymentModel {
    val method: String
}
