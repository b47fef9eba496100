/*
 * Creates the CheckoutState for a payment. The inherited resolve classifies the request and
 * instrument, then the matching check call on PaymentProviders.paymentProviders runs together with
 * the stored Context. It matches PaymentParamsBuilder branch for branch, so a new payment kind
 * needs a hook in PaymentMethodResolver and an override in both subclasses.
 */
package payments.zomato.paymentkit.gateway.resolver

import android.content.Context

import payments.zomato.commons.paymentkitutils.PaymentInstrument
import payments.zomato.paymentkit.banks.ZBank
import payments.zomato.paymentkit.cards.ZCard
import payments.zomato.paymentkit.paymentmethods.model.data.ZUpi
import payments.zomato.paymentkit.paymentszomato.model.PaymentRequest
import payments.zomato.paymentkit.paymentszomato.sdk.CheckoutState
import payments.zomato.paymentkit.paymentszomato.sdk.PaymentProviders
import payments.zomato.paymentkit.upicollect.dto.model.ZUPICollect
import payments.zomato.paymentkit.wallets.ZWallet

/**
 * The Context is held for the builder's lifetime and handed to every provider call.
 */
internal class PaymentTransactionBuilder(
        private val context: Context,
        private val paymentRequest: PaymentRequest,
        private val paymentInstrument: PaymentInstrument
) : PaymentMethodResolver<CheckoutState>(paymentRequest, paymentInstrument) {

    override fun resolveFree(): CheckoutState {
        return createFreePayment()
    }

    override fun resolveCredits(): CheckoutState {
        return createCreditsPayment()
    }

    override fun resolveCard(): CheckoutState {
        return createCardPayment()
    }

    override fun resolveNetBanking(): CheckoutState {
        return createNetBankingPayment()
    }

    override fun resolveWallet(): CheckoutState {
        return createWalletPayment()
    }

    override fun resolveUpi(): CheckoutState {
        return createUpiPayment()
    }

    override fun resolveOther(): CheckoutState {
        return createOtherPayment()
    }

    override fun resolveUpiCollect(): CheckoutState {
        return createUpiCollectPayment()
    }

    fun createFreePayment(): CheckoutState {
        return PaymentProviders.paymentProviders.checkZeroAmount(context, paymentInstrument, paymentRequest)
    }

    /**
     * Payments covered by credits pass no instrument, as in the params builder.
     */
    fun createCreditsPayment(): CheckoutState {
        return PaymentProviders.paymentProviders.checkRequestPayment(context, paymentRequest)
    }

    fun createCardPayment(): CheckoutState {
        return PaymentProviders.paymentProviders.checkCardPayment(context, paymentInstrument.defaultObject as ZCard, paymentRequest)
    }

    fun createNetBankingPayment(): CheckoutState {
        // Unlike buildNetBankingParams, this casts defaultObject to ZBank. A bank_transfer
        // instrument must therefore also carry a ZBank, or this throws ClassCastException.
        return PaymentProviders.paymentProviders.checkBankPayment(context, paymentInstrument.defaultObject as ZBank, paymentRequest)
    }

    fun createWalletPayment(): CheckoutState {
        return PaymentProviders.paymentProviders.checkWalletPayment(context, paymentInstrument.defaultObject as ZWallet, paymentRequest)
    }

    fun createUpiPayment(): CheckoutState {
        return PaymentProviders.paymentProviders.checkUpiPayment(context, paymentInstrument.defaultObject as ZUpi, paymentRequest)
    }

    fun createOtherPayment(): CheckoutState {
        // This call and the free payment call pass the whole instrument instead of a cast default
        // object.
        return PaymentProviders.paymentProviders.checkSubtypePayment(context, paymentInstrument, paymentRequest)
    }

    fun createUpiCollectPayment(): CheckoutState {
        // The arguments here come in the order context, default object, request, whereas the
        // params builder puts the request first.
        return PaymentProviders.paymentProviders.checkUpiCollectPayment(context, paymentInstrument.defaultObject as ZUPICollect, paymentRequest)
    }
}
