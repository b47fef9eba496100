/*
 * Contract for the zero-amount flow that takes a generic PaymentInstrument rather than a specific
 * model; ZeroAmountPaymentHandler implements it by switching on the instrument's method type.
 */
package payments.zomato.paymentkit.handlers2

import android.content.Context
import java.util.HashMap
import payments.zomato.commons.paymentkitutils.PaymentInstrument
import payments.zomato.paymentkit.paymentszomato.sdk.CheckoutState
import payments.zomato.paymentkit.paymentszomato.model.PaymentRequest

interface ZeroAmountFlow {
    fun checkZeroAmount(context: Context, instrument: PaymentInstrument, request: PaymentRequest): CheckoutState
    fun buildZeroAmountParams(request: PaymentRequest, instrument: PaymentInstrument): HashMap<String, String>
}
