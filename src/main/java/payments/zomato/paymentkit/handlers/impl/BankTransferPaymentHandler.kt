/*
 * Converts a ZBank into a PaymentInstrument tagged "bank_transfer", copying display, status and
 * colour fields straight across and keeping the original ZBank as defaultObject for later use.
 */
package payments.zomato.paymentkit.handlers.impl

import payments.zomato.commons.paymentkitutils.PaymentInstrument
import payments.zomato.paymentkit.banks.ZBank

class BankTransferPaymentHandler : payments.zomato.paymentkit.handlers2.BankInstrumentMapper {

  override fun toBankInstrument(zBankTransfer: ZBank): PaymentInstrument {
    // The same "bank_transfer" string goes into both the method type and the promo type, and the
    // numeric id and status are turned into strings.
    return PaymentInstrument(
      displayText = zBankTransfer.name,
      imageURL = zBankTransfer.imageUrl,
      paymentMethodType = "bank_transfer",
      paymentMethodId = zBankTransfer.id.toString(),
      subtitle = zBankTransfer.subtitle,
      subtitleColor = zBankTransfer.subtitleColor,
      description = zBankTransfer.description,
      descriptionColor = zBankTransfer.descriptionColor,
      status = zBankTransfer.status.toString(),
      defaultObject = zBankTransfer,
      paymentMethodTypeForPromo = "bank_transfer"
    )
  }
}
