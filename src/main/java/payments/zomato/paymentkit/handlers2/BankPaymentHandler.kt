/*
 * Contract for bank payments: convert a ZBank to an instrument, check it against a request before
 * checkout, and build string parameters from the request and the instrument rather than from the
 * bank.
 */
package payments.zomato.paymentkit.handlers2

import android.content.Context
import java.util.HashMap
import payments.zomato.commons.paymentkitutils.PaymentInstrument
import payments.zomato.paymentkit.banks.ZBank
import payments.zomato.paymentkit.paymentszomato.sdk.CheckoutState
import payments.zomato.paymentkit.paymentszomato.model.PaymentRequest

interface BankPaymentHandler {
    fun toBankInstrument2(bank: ZBank): PaymentInstrument
    fun checkBankPayment(context: Context, bank: ZBank, request: PaymentRequest): CheckoutState
    fun buildBankParams(request: PaymentRequest, instrument: PaymentInstrument): HashMap<String, String>
}
