/*
 * Groups three conversions: a user's preferred payment into an instrument, a default-method
 * request into an OkHttp FormBody for sending as form data, and a ZWallet into credits
 * information.
 */
package payments.zomato.paymentkit.handlers2

import okhttp3.FormBody
import payments.zomato.commons.paymentkitutils.PaymentInstrument
import payments.zomato.commons.paymentkitutils.ZomatoCreditsInfo
import payments.zomato.paymentkit.paymentdetails.UserPreferredPayment
import payments.zomato.paymentkit.paymentszomato.model.DefaultPaymentMethodRequest
import payments.zomato.paymentkit.wallets.ZWallet

interface PreferredPaymentMapper {
    fun toPreferredInstrument(preferred: UserPreferredPayment): PaymentInstrument
    fun buildDefaultMethodForm(request: DefaultPaymentMethodRequest): FormBody
    fun getCreditsInfo(wallet: ZWallet): ZomatoCreditsInfo
}
