/*
 * Declares the contract for sending a payment request and its instrument to the backend. The
 * outcome arrives later through the given result callback rather than as a return value.
 */
package payments.zomato.paymentkit.gateway.api

import android.content.Context
import org.json.JSONException
import payments.zomato.commons.paymentkitutils.PaymentInstrument
import payments.zomato.commons.paymentkitutils.PaymentCallbacks.ResultCallback
import payments.zomato.paymentkit.paymentszomato.model.PaymentRequest

/** Dispatches the payment submission request to the backend. */
interface PaymentSubmitListener {
    /**
     * Implementations may throw JSONException while assembling the request, before anything is
     * sent.
     */
    @Throws(JSONException::class)
    fun startPayment(
        context: Context,
        paymentRequest: PaymentRequest,
        paymentInstrument: PaymentInstrument,
        makePaymentListener: ResultCallback
    )
}
