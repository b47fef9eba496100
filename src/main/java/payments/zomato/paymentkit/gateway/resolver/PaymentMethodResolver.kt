/*
 * Chooses one of eight resolve hooks from a payment request and an instrument and returns that
 * hook's result, so each subclass produces its own per-method value of type T. resolve checks the
 * amount before the method type, so free and credit-covered orders never reach the method-specific
 * hooks.
 */
package payments.zomato.paymentkit.gateway.resolver

import payments.zomato.commons.paymentkitutils.PaymentInstrument
import payments.zomato.paymentkit.common.PaymentMethodSets
import payments.zomato.paymentkit.paymentszomato.model.PaymentRequest
import payments.zomato.paymentkit.paymentszomato.sdk.parseFloatOrZero

abstract class PaymentMethodResolver<out T>(private val paymentRequest: PaymentRequest, private val paymentInstrument: PaymentInstrument) {

    fun resolve(): T {
        when {
            paymentRequest.amount.parseFloatOrZero() == 0f -> return resolveFree()
            // Credits that cover the full amount take precedence over the method type. For
            // example, amount "100" with credits "120" gives -20, which picks resolveCredits even
            // for a card instrument.
            paymentRequest.amount.parseFloatOrZero() - paymentRequest.credits.parseFloatOrZero() <= 0 -> return resolveCredits()
            paymentInstrument.paymentMethodType == "card" -> return resolveCard()
            paymentInstrument.paymentMethodType == "netbanking" ||
                    paymentInstrument.paymentMethodType == "bank_transfer" -> return resolveNetBanking()
            paymentInstrument.paymentMethodType == "wallet" -> return resolveWallet()
            paymentInstrument.paymentMethodType == "upi" -> return resolveUpi()
            // This check runs before the upi_collect branch, so if supportedMethods contains
            // "upi_collect", that type resolves as other.
            paymentInstrument.paymentMethodType in PaymentMethodSets.supportedMethods -> return resolveOther()
            paymentInstrument.paymentMethodType == "upi_collect" -> return resolveUpiCollect()
            else -> throw RuntimeException("[CRASH] ambiguous payment method type")
        }
    }

    abstract fun resolveFree(): T
    abstract fun resolveCredits(): T
    abstract fun resolveCard(): T
    abstract fun resolveNetBanking(): T
    abstract fun resolveWallet(): T
    abstract fun resolveUpi(): T
    abstract fun resolveOther(): T
    abstract fun resolveUpiCollect(): T
}
