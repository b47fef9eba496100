/*
 * Contract for UPI payments: map a ZUpi to an instrument, check it before checkout, and build
 * string parameters; the zero-amount flow casts an instrument's default object to ZUpi for
 * buildUpiParams.
 */
package payments.zomato.paymentkit.handlers2

import android.content.Context
import java.util.HashMap
import payments.zomato.commons.paymentkitutils.PaymentInstrument
import payments.zomato.paymentkit.paymentmethods.model.data.ZUpi
import payments.zomato.paymentkit.paymentszomato.sdk.CheckoutState
import payments.zomato.paymentkit.paymentszomato.model.PaymentRequest

interface UpiPaymentHandler {
    fun toUpiInstrument(upi: ZUpi): PaymentInstrument
    fun checkUpiPayment(context: Context, upi: ZUpi, request: PaymentRequest): CheckoutState
    fun buildUpiParams(request: PaymentRequest, upi: ZUpi): HashMap<String, String>
}
