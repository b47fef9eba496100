/*
 * Presents four collaborators as one object that implements all four gateway interfaces,
 * forwarding each call unchanged to the matching delegate. Body building goes to
 * paymentInformationHandler, task creation to eligibilityForPaymentHandler, starting a payment to
 * processPaymentHandler, and default method selection to defaultPaymentMethodHandler. It keeps no
 * state of its own, so call order and threading follow whatever the delegates require.
 */
package payments.zomato.paymentkit.gateway

import android.content.Context

import org.json.JSONException

import payments.zomato.commons.paymentkitutils.PaymentInstrument
import payments.zomato.commons.paymentkitutils.PaymentCallbacks.ResultCallback
import payments.zomato.commons.paymentkitutils.PaymentCallbacks.SelectionCallback
import payments.zomato.paymentkit.gateway.api.PaymentBodyBuilder
import payments.zomato.paymentkit.gateway.api.PaymentMethodInitiator
import payments.zomato.paymentkit.gateway.api.PaymentSubmitListener
import payments.zomato.paymentkit.gateway.api.PaymentTaskCreator
import payments.zomato.paymentkit.paymentszomato.model.DefaultPaymentMethodRequest
import payments.zomato.paymentkit.paymentszomato.model.PaymentRequest
import payments.zomato.paymentkit.paymentszomato.sdk.CheckoutState

/**
 * The four delegates are independent references, so one object may fill several roles or each role
 * may use a different implementation.
 */
internal class PaymentHandlerImpl(private val defaultPaymentMethodHandler: PaymentMethodInitiator,
                                  private val processPaymentHandler: PaymentSubmitListener,
                                  private val paymentInformationHandler: PaymentBodyBuilder,
                                  private val eligibilityForPaymentHandler: PaymentTaskCreator) : PaymentMethodInitiator,
        PaymentTaskCreator, PaymentBodyBuilder, PaymentSubmitListener {

    override fun buildPaymentJson(paymentRequest: PaymentRequest, paymentInstrument: PaymentInstrument): String {
        return paymentInformationHandler.buildPaymentJson(paymentRequest, paymentInstrument)
    }

    override fun createPaymentTask(context: Context, paymentRequest: PaymentRequest, paymentInstrument: PaymentInstrument): CheckoutState {
        return eligibilityForPaymentHandler.createPaymentTask(context, paymentRequest, paymentInstrument)
    }

    @Throws(JSONException::class)
    override fun startPayment(context: Context, paymentRequest: PaymentRequest, paymentInstrument: PaymentInstrument, makePaymentListener: ResultCallback) {
        processPaymentHandler.startPayment(context, paymentRequest, paymentInstrument, makePaymentListener)
    }

    /**
     * Unlike the other methods, the callback comes first here and the context comes last.
     */
    override fun setDefaultPaymentMethod(callback: SelectionCallback, defaultPaymentMethodRequest: DefaultPaymentMethodRequest, context: Context) {
        defaultPaymentMethodHandler.setDefaultPaymentMethod(callback, defaultPaymentMethodRequest, context)
    }
}
