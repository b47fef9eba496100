/*
 * Implements all six intent-builder interfaces at once and forwards every call unchanged to one of
 * six injected handlers, so callers can hold one object for every payment screen. The overload
 * that is called decides the handler: the method name (buildIntent, createIntent or makeIntent)
 * together with whether a PaymentRequest is passed. No state is kept besides the handlers, and
 * each method returns whatever Intent its handler builds.
 */
package payments.zomato.paymentkit.intents

import android.content.Context
import android.content.Intent
import payments.zomato.paymentkit.intents.builders.ContextIntentCreator
import payments.zomato.paymentkit.intents.builders.ContextIntentFactory
import payments.zomato.paymentkit.intents.builders.ContextIntentProvider
import payments.zomato.paymentkit.intents.builders.RequestIntentCreator
import payments.zomato.paymentkit.intents.builders.RequestIntentFactory
import payments.zomato.paymentkit.intents.builders.RequestIntentProvider
import payments.zomato.paymentkit.models.transaction.TransactionDetails
import payments.zomato.paymentkit.paymentszomato.model.PaymentRequest

// Hands each intent request to the handler responsible for that flow.
class IntentRouter(
    private val nativeOTPHandler: RequestIntentFactory,
    private val redirectionHandler: RequestIntentProvider,
    private val directPollingHandler: ContextIntentProvider,
    private val otpVerificationHandler: RequestIntentCreator,
    private val bankTransferPollingHandler: ContextIntentFactory,
    private val intentHandler: ContextIntentCreator

) : ContextIntentFactory, ContextIntentProvider, ContextIntentCreator,
    RequestIntentFactory, RequestIntentCreator, RequestIntentProvider {

    /**
     * Two-argument buildIntent goes to directPollingHandler, while the three-argument overload
     * below goes to nativeOTPHandler, so adding or dropping the request changes which screen is
     * built.
     */
    override fun buildIntent(context: Context, makePaymentTransaction: TransactionDetails): Intent {
        return directPollingHandler.buildIntent(context, makePaymentTransaction)
    }

    override fun buildIntent(
        context: Context,
        paymentRequest: PaymentRequest,
        makePaymentTransaction: TransactionDetails
    ): Intent {
        return nativeOTPHandler.buildIntent(context, paymentRequest, makePaymentTransaction)
    }

    /**
     * Two-argument createIntent is served by bankTransferPollingHandler, while the overload that
     * takes a PaymentRequest uses redirectionHandler.
     */
    override fun createIntent(context: Context, makePaymentTransaction: TransactionDetails): Intent {
        return bankTransferPollingHandler.createIntent(context, makePaymentTransaction)
    }

    override fun createIntent(context: Context, paymentRequest: PaymentRequest, makePaymentTransaction: TransactionDetails): Intent {
        return redirectionHandler.createIntent(context, paymentRequest, makePaymentTransaction)
    }

    /**
     * The two makeIntent overloads use different handlers: without a request intentHandler
     * answers, and with one otpVerificationHandler does.
     */
    override fun makeIntent(context: Context, makePaymentTransaction: TransactionDetails): Intent {
        return intentHandler.makeIntent(context, makePaymentTransaction)
    }

    override fun makeIntent(context: Context, paymentRequest: PaymentRequest, makePaymentTransaction: TransactionDetails): Intent {
        return otpVerificationHandler.makeIntent(context, paymentRequest, makePaymentTransaction)
    }
}
