/*
 * Contract for UPI collect payments, where each step takes the ZUPICollect model directly;
 * ZeroAmountPaymentHandler reaches buildUpiCollectParams for "upi_collect" instruments that
 * supportedMethods does not claim.
 */
package payments.zomato.paymentkit.handlers2

import android.content.Context
import java.util.HashMap
import payments.zomato.commons.paymentkitutils.PaymentInstrument
import payments.zomato.paymentkit.paymentszomato.sdk.CheckoutState
import payments.zomato.paymentkit.paymentszomato.model.PaymentRequest
import payments.zomato.paymentkit.upicollect.dto.model.ZUPICollect

interface UpiCollectPaymentHandler {
    fun toUpiCollectInstrument(collect: ZUPICollect): PaymentInstrument
    fun checkUpiCollectPayment(context: Context, collect: ZUPICollect, request: PaymentRequest): CheckoutState
    fun buildUpiCollectParams(request: PaymentRequest, collect: ZUPICollect): HashMap<String, String>
}
