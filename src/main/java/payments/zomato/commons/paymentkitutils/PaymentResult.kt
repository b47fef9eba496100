/*
 * Carries a payment outcome status with an optional message and Android intent, both defaulting to
 * null.
 */
package payments.zomato.commons.paymentkitutils

import android.content.Intent

class PaymentResult(val status: PaymentCompleteStatus, val message: String? = null, val intent: Intent? = null)
