/*
 * Declares a single conversion of a ZBank into a PaymentInstrument.
 */
package payments.zomato.paymentkit.handlers2

import payments.zomato.commons.paymentkitutils.PaymentInstrument
import payments.zomato.paymentkit.banks.ZBank

interface BankInstrumentMapper {
    fun toBankInstrument(bank: ZBank): PaymentInstrument
}
