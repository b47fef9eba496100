/*
 * Contract for card payments: map a ZCard to an instrument, check it before checkout, and build
 * the string parameter map; ZeroAmountPaymentHandler calls buildCardParams with the same argument
 * types.
 */
package payments.zomato.paymentkit.handlers2

import android.content.Context
import java.util.HashMap
import payments.zomato.commons.paymentkitutils.PaymentInstrument
import payments.zomato.paymentkit.cards.ZCard
import payments.zomato.paymentkit.paymentszomato.sdk.CheckoutState
import payments.zomato.paymentkit.paymentszomato.model.PaymentRequest

interface CardPaymentHandler {
    fun toCardInstrument(card: ZCard): PaymentInstrument
    fun checkCardPayment(context: Context, card: ZCard, request: PaymentRequest): CheckoutState
    fun buildCardParams(request: PaymentRequest, card: ZCard): HashMap<String, String>
}
