/*
 * Turns a payment request and an instrument into a string-to-string parameter map. The inherited
 * resolve picks the payment kind, and the matching builder on PaymentProviders.paymentProviders
 * does the work. Each resolve hook calls one build method, and each build method makes one
 * provider call. Callers should go through resolve rather than a build method, because the build
 * methods skip the amount checks and their casts fail for the wrong instrument.
 */
package payments.zomato.paymentkit.gateway.resolver

import payments.zomato.commons.paymentkitutils.PaymentInstrument
import payments.zomato.paymentkit.cards.ZCard
import payments.zomato.paymentkit.paymentmethods.model.data.ZUpi
import payments.zomato.paymentkit.paymentszomato.model.PaymentRequest
import payments.zomato.paymentkit.paymentszomato.sdk.PaymentProviders
import payments.zomato.paymentkit.upicollect.dto.model.ZUPICollect
import payments.zomato.paymentkit.wallets.ZWallet

/**
 * Keeps its own copies of both constructor values, because the base class holds them privately.
 */
internal class PaymentParamsBuilder(private val paymentRequest: PaymentRequest, private val paymentInstrument: PaymentInstrument) : PaymentMethodResolver<HashMap<String, String>>(paymentRequest, paymentInstrument) {

    override fun resolveFree(): HashMap<String, String> {
        return buildFreeParams()
    }

    override fun resolveCredits(): HashMap<String, String> {
        return buildCreditsParams()
    }

    override fun resolveCard(): HashMap<String, String> {
        return buildCardParams()
    }

    override fun resolveNetBanking(): HashMap<String, String> {
        return buildNetBankingParams()
    }

    override fun resolveWallet(): HashMap<String, String> {
        return buildWalletParams()
    }

    override fun resolveUpi(): HashMap<String, String> {
        return buildUpiParams()
    }

    override fun resolveOther(): HashMap<String, String> {
        return buildOtherParams()
    }

    override fun resolveUpiCollect(): HashMap<String, String> {
        return buildUpiCollectParams()
    }

    fun buildFreeParams(): HashMap<String, String> {
        return PaymentProviders.paymentProviders.buildZeroAmountParams(paymentRequest, paymentInstrument)
    }

    fun buildCreditsParams(): HashMap<String, String> {
        // Orders covered by credits pass only the request, and the instrument is ignored.
        return PaymentProviders.paymentProviders.buildRequestParams(paymentRequest)
    }

    fun buildCardParams(): HashMap<String, String> {
        // Casts defaultObject to the type this branch implies, so an instrument of the wrong type
        // throws ClassCastException here. The wallet, UPI and UPI collect builders cast in the
        // same way.
        return PaymentProviders.paymentProviders.buildCardParams(paymentRequest, paymentInstrument.defaultObject as ZCard)
    }

    fun buildNetBankingParams(): HashMap<String, String> {
        // Both netbanking and bank_transfer arrive here, and the whole instrument is passed
        // without a cast.
        return PaymentProviders.paymentProviders.buildBankParams(paymentRequest, paymentInstrument)
    }

    fun buildWalletParams(): HashMap<String, String> {
        return PaymentProviders.paymentProviders.buildWalletParams(paymentRequest, paymentInstrument.defaultObject as ZWallet)
    }

    fun buildUpiParams(): HashMap<String, String> {
        return PaymentProviders.paymentProviders.buildUpiParams(paymentRequest, paymentInstrument.defaultObject as ZUpi)
    }

    fun buildOtherParams(): HashMap<String, String> {
        return PaymentProviders.paymentProviders.buildSubtypeParams(paymentRequest, paymentInstrument)
    }

    fun buildUpiCollectParams(): HashMap<String, String> {
        return PaymentProviders.paymentProviders.buildUpiCollectParams(paymentRequest, paymentInstrument.defaultObject as ZUPICollect)
    }
}
