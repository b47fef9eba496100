/*
 * Handles the zero-amount flow: the check step always returns CheckoutState(true) whatever the
 * inputs, and parameter building switches on the instrument's paymentMethodType. Each case calls
 * the matching builder on PaymentProviders.paymentProviders, casting defaultObject to the model
 * that builder expects.
 */
package payments.zomato.paymentkit.handlers.impl

import android.content.Context
import java.util.HashMap
import payments.zomato.commons.paymentkitutils.PaymentInstrument
import payments.zomato.paymentkit.cards.ZCard
import payments.zomato.paymentkit.common.PaymentMethodSets
import payments.zomato.paymentkit.handlers2.ZeroAmountFlow
import payments.zomato.paymentkit.paymentmethods.model.data.ZUpi
import payments.zomato.paymentkit.paymentszomato.sdk.CheckoutState
import payments.zomato.paymentkit.paymentszomato.sdk.PaymentProviders
import payments.zomato.paymentkit.paymentszomato.model.PaymentRequest
import payments.zomato.paymentkit.upicollect.dto.model.ZUPICollect
import payments.zomato.paymentkit.wallets.ZWallet

class ZeroAmountPaymentHandler : ZeroAmountFlow {
    override fun checkZeroAmount(
        context: Context,
        instrument: PaymentInstrument,
        request: PaymentRequest
    ): CheckoutState {
        return CheckoutState(true)
    }

    override fun buildZeroAmountParams(
        request: PaymentRequest,
        instrument: PaymentInstrument
    ): HashMap<String, String> {
        val paymentMethodType = instrument.paymentMethodType
        // Each cast throws if defaultObject is null or of another class, so an instrument's type
        // string and its default object must agree; "netbanking" and "bank_transfer" pass the
        // whole instrument instead.
        return when (paymentMethodType) {
            "card" -> {
                PaymentProviders.paymentProviders.buildCardParams(
                    request,
                    instrument.defaultObject as ZCard
                )
            }
            "netbanking", "bank_transfer" -> {
                PaymentProviders.paymentProviders.buildBankParams(request, instrument)
            }
            "wallet" -> {
                PaymentProviders.paymentProviders.buildWalletParams(
                    request,
                    instrument.defaultObject as ZWallet
                )
            }
            "upi" -> {
                PaymentProviders.paymentProviders.buildUpiParams(
                    request,
                    instrument.defaultObject as ZUpi
                )
            }
            else -> {
                when {
                    // supportedMethods is tested before "upi_collect", so if that set ever
                    // contains "upi_collect" the subtype builder takes it.
                    PaymentMethodSets.supportedMethods.contains(paymentMethodType) -> {
                        PaymentProviders.paymentProviders.buildSubtypeParams(request, instrument)
                    }
                    paymentMethodType == "upi_collect" -> {
                        PaymentProviders.paymentProviders.buildUpiCollectParams(
                            request,
                            instrument.defaultObject as ZUPICollect
                        )
                    }
                    else -> {
                        // A type that is neither listed above nor in supportedMethods ends the
                        // flow with this RuntimeException instead of returning an empty map.
                        throw RuntimeException("[CRASH] ambiguous payment method type in zero amount flow")
                    }
                }
            }
        }
    }
}
