/*
 * Request-level contract that both checks and builds parameters from the PaymentRequest alone,
 * with no instrument or payment model passed in.
 */
package payments.zomato.paymentkit.handlers2

import android.content.Context
import java.util.HashMap
import payments.zomato.paymentkit.paymentszomato.sdk.CheckoutState
import payments.zomato.paymentkit.paymentszomato.model.PaymentRequest

interface PaymentRequestHandler {
    fun checkRequestPayment(context: Context, request: PaymentRequest): CheckoutState
    fun buildRequestParams(request: PaymentRequest): HashMap<String, String>
}
