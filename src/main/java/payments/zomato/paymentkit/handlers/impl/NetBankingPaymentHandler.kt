/*
 * Handles net-banking payments: maps a ZBank to a "netbanking" PaymentInstrument, lets every check
 * pass, and builds the payment parameters from the instrument. buildBankParams reads the bank back
 * out of defaultObject, so it needs an instrument whose defaultObject is a ZBank, such as one from
 * toBankInstrument2. As with cards, positive credits turn the request into a self-wallet recharge,
 * with the remainder computed in BigDecimal.
 */
package payments.zomato.paymentkit.handlers.impl

import android.content.Context
import java.math.BigDecimal
import java.util.HashMap
import payments.zomato.commons.paymentkitutils.PaymentInstrument
import payments.zomato.paymentkit.banks.ZBank
import payments.zomato.paymentkit.paymentszomato.sdk.CheckoutState
import payments.zomato.paymentkit.paymentszomato.sdk.parseFloatOrZero
import payments.zomato.paymentkit.paymentszomato.sdk.addToMap
import payments.zomato.paymentkit.paymentszomato.model.PaymentRequest

class NetBankingPaymentHandler : payments.zomato.paymentkit.handlers2.BankPaymentHandler {

  /**
   * Keeps the ZBank as defaultObject, which buildBankParams later casts back.
   */
  override fun toBankInstrument2(zBank: ZBank): PaymentInstrument {
    return PaymentInstrument(
      displayText = zBank.name,
      imageURL = zBank.imageUrl,
      paymentMethodType = "netbanking",
      paymentMethodId = zBank.id.toString(),
      subtitle = zBank.subtitle,
      subtitleColor = zBank.subtitleColor,
      description = zBank.description,
      descriptionColor = zBank.descriptionColor,
      status = zBank.status.toString(),
      defaultObject = zBank,
      paymentMethodTypeForPromo = "netbanking"
    )
  }

  override fun checkBankPayment(
    context: Context,
    zBank: ZBank,
    paymentRequest: PaymentRequest
  ): CheckoutState = CheckoutState(true)

  override fun buildBankParams(
    paymentRequest: PaymentRequest,
    paymentInstrument: PaymentInstrument
  ): HashMap<String, String> {
    // Throws a ClassCastException if the instrument was not built from a ZBank; bank-transfer
    // instruments also hold a ZBank, so they pass this cast.
    val zBank = paymentInstrument.defaultObject as ZBank
    val params = HashMap<String, String>()

    // Add payment_method_type based on credits
    if (paymentRequest.credits.parseFloatOrZero() <= 0f) {
      // Sends the instrument's own type, so it is "netbanking" for toBankInstrument2 output but
      // "bank_transfer" for a bank-transfer instrument.
      params.addToMap(
        "payment_method_type",
        paymentInstrument.paymentMethodType
      )
    } else {
      params.addToMap("payment_method_type", "wallet")
      params.addToMap(
        "wallet_type",
        "self"
      )
      params.addToMap("recharge", "1")
      // Example: amount "250", credits "100" gives 150, which stripTrailingZeros turns into scale
      // -1; setScale(1) then gives "150.0". Amount "99.50", credits "10" gives 89.50, then 89.5,
      // which keeps scale 1 and prints "89.5".
      params.addToMap(
        "recharge_amount", (moneyOrZero(paymentRequest.amount) - moneyOrZero(paymentRequest.credits))
          .stripTrailingZeros().let { if (it.scale() < 1) it.setScale(1) else it }.toPlainString()
      )
      params.addToMap(
        "recharge_method_type",
        paymentInstrument.paymentMethodType
      )
    }

    // The id comes from the ZBank, not from the instrument's paymentMethodId string.
    params.addToMap("payment_method_id", zBank.id.toString())
    params.addToMap("order_type", paymentRequest.serviceType)
    params.addToMap("country_id", paymentRequest.countryId)
    params.addToMap("service_type", paymentRequest.serviceType)
    params.addToMap("order_id", paymentRequest.orderId)
    params.addToMap("amount", paymentRequest.amount)
    params.addToMap("payments_hash", paymentRequest.paymentsHash)
    params.addToMap("phone", paymentRequest.phone)
    params.addToMap("city_id", paymentRequest.cityId)
    params.addToMap("city_name", paymentRequest.cityName)
    params.addToMap("address", paymentRequest.address)
    params.addToMap("promo_code", paymentRequest.promoCode)
    params.addToMap("res_cft", paymentRequest.resCFT)

    params.addToMap("email", paymentRequest.email)

    return params
  }

  /**
   * A null or unparsable string counts as zero, so bad input never throws here; the credits test
   * above still uses parseFloatOrZero.
   */
  private fun moneyOrZero(value: String?): BigDecimal = value?.toBigDecimalOrNull() ?: BigDecimal.ZERO
}
