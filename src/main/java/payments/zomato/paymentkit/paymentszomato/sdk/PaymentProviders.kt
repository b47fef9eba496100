/*
 * Holds the payment kit's shared handler and router instances in one singleton, built once when
 * the object is first accessed. PaymentSdk reaches into it: it turns a selected payment method
 * into a PaymentInstrument through paymentProviders, and creates, hashes and starts payments and
 * sets the default method through upiProviders. bankProviders groups the intent builders for the
 * follow-up screens of a payment. addFormField is a small helper for building okhttp form bodies
 * that drops empty pairs.
 */
package payments.zomato.paymentkit.paymentszomato.sdk

import okhttp3.FormBody
import payments.zomato.paymentkit.gateway.PaymentHandlerImpl
import payments.zomato.paymentkit.gateway.impl.DefaultPaymentMethodHandler
import payments.zomato.paymentkit.gateway.impl.PaymentJsonSerializer
import payments.zomato.paymentkit.gateway.impl.PaymentSubmitter
import payments.zomato.paymentkit.gateway.impl.PaymentTaskFactory
import payments.zomato.paymentkit.handlers.PaymentHandlerRouter
import payments.zomato.paymentkit.handlers.impl.BankTransferPaymentHandler
import payments.zomato.paymentkit.handlers.impl.CardPaymentHandlerImpl
import payments.zomato.paymentkit.handlers.impl.CreditPaymentHandler
import payments.zomato.paymentkit.handlers.impl.NetBankingPaymentHandler
import payments.zomato.paymentkit.handlers.impl.PaymentMethodMapper
import payments.zomato.paymentkit.handlers.impl.SubtypeMapper
import payments.zomato.paymentkit.handlers.impl.UpiCollectMapper
import payments.zomato.paymentkit.handlers.impl.UpiMapper
import payments.zomato.paymentkit.handlers.impl.WalletPaymentHandler
import payments.zomato.paymentkit.handlers.impl.ZeroAmountPaymentHandler
import payments.zomato.paymentkit.intents.IntentRouter
import payments.zomato.paymentkit.routing.intents.BankTransferIntentBuilder
import payments.zomato.paymentkit.routing.intents.DirectPollingIntentBuilder
import payments.zomato.paymentkit.routing.intents.IntentAppIntentBuilder
import payments.zomato.paymentkit.routing.intents.NativeOtpIntentBuilder
import payments.zomato.paymentkit.routing.intents.OtpVerificationIntentBuilder
import payments.zomato.paymentkit.routing.intents.RedirectionIntentBuilder

object PaymentProviders {
    /**
     * PaymentSdk.getPaymentInstrument calls this router's to...Instrument conversions, one for
     * each kind of saved method found in a result bundle.
     */
    val paymentProviders = PaymentHandlerRouter(
        CardPaymentHandlerImpl(), // cards
        NetBankingPaymentHandler(), // netbanks
        BankTransferPaymentHandler(), // bank accounts
        WalletPaymentHandler(), // wallets
        UpiMapper(), // upis
        UpiCollectMapper(), // Upi Collect
        SubtypeMapper(),
        CreditPaymentHandler(), // credits
        PaymentMethodMapper(),

        ZeroAmountPaymentHandler()
    )

    /**
     * The intent builders are handed to IntentRouter in this order.
     */
    val bankProviders = IntentRouter(
        NativeOtpIntentBuilder(),
        RedirectionIntentBuilder(),
        DirectPollingIntentBuilder(),
        OtpVerificationIntentBuilder(),
        BankTransferIntentBuilder(),
        IntentAppIntentBuilder()
    )

    /**
     * internal, so it is visible only inside this module; every payment call in PaymentSdk goes
     * through this single shared instance.
     */
    internal val upiProviders = PaymentHandlerImpl(
        DefaultPaymentMethodHandler(), // Set as Default Strategy
        PaymentSubmitter(),
        PaymentJsonSerializer(),
        PaymentTaskFactory()
    )

    @JvmStatic
    fun addFormField(
        builder: FormBody.Builder,
        key: String?,
        value: String?
    ) {
        // Pairs with a null or blank side are skipped rather than sent empty, e.g. key "upi" with
        // value " " adds nothing.
        if (!key.isNullOrBlank() && !value.isNullOrBlank())
            builder.add(key, value)
    }
}
