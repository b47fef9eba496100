/*
 * Builds request headers that describe the device's payment apps: the UPI pay link and a JSON list
 * of installed apps, both taken from PaymentUtils.
 */
package payments.zomato.paymentkit.common

import android.content.Context

class PaymentHeaders {
    companion object {
        fun getPaymentHeaders(context: Context): Map<String, String> {
            return mapOf(
                Pair(
                    "X-PAYMENTS-UPI-APPS",
                    PaymentUtils.getUpiPayLink(context)
                ),
                Pair(
                    "X-PAYMENTS-APPS",
                    PaymentUtils.getInstalledAppsJson(context)
                )
            )
        }
    }
}
