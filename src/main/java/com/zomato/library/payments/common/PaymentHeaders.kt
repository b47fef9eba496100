/*
 * Builds a new two-entry header map on each call, carrying the UPI app list from PaymentUtils in
 * two forms.
 */
package com.zomato.library.payments.common

class PaymentHeaders {
    companion object {
        @JvmStatic
        fun getHeaders(): Map<String, String> {
            return mapOf(
                    "X-PAYMENTS-UPI-APPS" to PaymentUtils.getUpiAppsCsv(),
                    "X-PAYMENTS-APPS" to PaymentUtils.buildUpiAppsJson()
            )
        }
    }
}
