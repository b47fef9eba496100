/*
 * Declares how a checkout state is produced for a payment request and instrument.
 */
package payments.zomato.paymentkit.gateway.api

import android.content.Context
import payments.zomato.commons.paymentkitutils.PaymentInstrument
import payments.zomato.paymentkit.paymentszomato.sdk.CheckoutState
import payments.zomato.paymentkit.paymentszomato.model.PaymentRequest

/** Builds the checkout flow for a payment method. */
interface PaymentTaskCreator {
    /**
     * The state is returned directly, unlike submission, which reports through a callback.
     */
    fun createPaymentTask(
        context: Context,
        paymentRequest: PaymentRequest,
        paymentInstrument: PaymentInstrument
    ): CheckoutState
}
