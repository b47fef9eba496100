/*
 * Creates the checkout state for a payment by handing the context, request and instrument to a new
 * transaction builder and returning what it resolves.
 */
package payments.zomato.paymentkit.gateway.impl

import android.content.Context
import payments.zomato.commons.paymentkitutils.PaymentInstrument
import payments.zomato.paymentkit.gateway.api.PaymentTaskCreator
import payments.zomato.paymentkit.gateway.resolver.PaymentTransactionBuilder
import payments.zomato.paymentkit.paymentszomato.sdk.CheckoutState
import payments.zomato.paymentkit.paymentszomato.model.PaymentRequest

/**
 * Builds the checkout flow for a given payment request.
 */
class PaymentTaskFactory : PaymentTaskCreator {

    override fun createPaymentTask(
        context: Context,
        paymentRequest: PaymentRequest,
        paymentInstrument: PaymentInstrument
    ): CheckoutState {
        // A fresh builder per call means no state is kept between tasks.
        return PaymentTransactionBuilder(context, paymentRequest, paymentInstrument).resolve()
    }
}
