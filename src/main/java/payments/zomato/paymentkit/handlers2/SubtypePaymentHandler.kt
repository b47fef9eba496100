/*
 * Contract for subtype payments: map a Subtype to an instrument, then check and build parameters
 * from that instrument; ZeroAmountPaymentHandler calls buildSubtypeParams for types found in
 * PaymentMethodSets.supportedMethods.
 */
package payments.zomato.paymentkit.handlers2

import android.content.Context
import java.util.HashMap
import payments.zomato.commons.paymentkitutils.PaymentInstrument
import payments.zomato.paymentkit.paymentmethods.model.data.Subtype
import payments.zomato.paymentkit.paymentszomato.sdk.CheckoutState
import payments.zomato.paymentkit.paymentszomato.model.PaymentRequest

interface SubtypePaymentHandler {
    fun toSubtypeInstrument(subtype: Subtype): PaymentInstrument
    fun checkSubtypePayment(context: Context, instrument: PaymentInstrument, request: PaymentRequest): CheckoutState
    fun buildSubtypeParams(request: PaymentRequest, instrument: PaymentInstrument): HashMap<String, String>
}
