/*
 * Handles saved-card payments: turns a ZCard into a PaymentInstrument, decides before checkout
 * whether the user must re-enter the CVV, and builds the form parameters sent for the card
 * payment. checkCardPayment and buildCardBundle share the isRecache rule; when it is set, checkout
 * is held back and an intent to the container activity carries the card data. buildCardParams
 * switches between a plain card payment and a wallet recharge funded by card, depending on whether
 * the request carries positive credits.
 */
package payments.zomato.paymentkit.handlers.impl

import android.content.Context
import android.content.Intent
import android.os.Bundle
import java.io.Serializable
import java.util.HashMap
import payments.zomato.commons.paymentkitutils.PaymentInstrument
import payments.zomato.paymentkit.R
import payments.zomato.paymentkit.cards.ZCard
import payments.zomato.paymentkit.common.PaymentsFragmentContainerActivity
import payments.zomato.paymentkit.paymentszomato.sdk.CheckoutState
import payments.zomato.paymentkit.paymentszomato.sdk.IntentMessage
import payments.zomato.paymentkit.paymentszomato.sdk.parseFloatOrZero
import payments.zomato.paymentkit.paymentszomato.sdk.addToMap
import payments.zomato.paymentkit.paymentszomato.model.PaymentRequest

class CardPaymentHandlerImpl : payments.zomato.paymentkit.handlers2.CardPaymentHandler {

  /**
   * Keeps the ZCard itself as defaultObject, and uses "card" as both the method type and the promo
   * type.
   */
  override fun toCardInstrument(zCard: ZCard): PaymentInstrument {
    return PaymentInstrument(
      displayText = zCard.cardName,
      imageURL = zCard.imageUrl,
      paymentMethodType = "card",
      paymentMethodId = zCard.cardId.toString(),
      subtitle = zCard.subtitle,
      subtitleColor = zCard.subtitleColor,
      description = zCard.description,
      descriptionColor = zCard.descriptionColor,
      status = zCard.status.toString(),
      defaultObject = zCard,
      paymentMethodTypeForPromo = "card"
    )
  }

  override fun checkCardPayment(
    context: Context,
    zCard: ZCard,
    paymentRequest: PaymentRequest
  ): CheckoutState {
    // Only cards flagged isRecache need the CVV step; all other cards pass straight through as
    // active.
    if (zCard.isRecache) {
      val bundle = buildCardBundle(
        paymentRequest.amount!!,
        zCard
      )
      val intent = Intent(context, PaymentsFragmentContainerActivity::class.java)
      intent.putExtras(bundle)
      val cuiMessage = context.resources.getString(R.string.payments_enter_cvv)
      // Returns an inactive state holding the launch intent and the localized CVV prompt instead
      // of letting checkout proceed.
      return CheckoutState(false, IntentMessage(intent, cuiMessage))
    }
    return CheckoutState(true)
  }

  private fun buildCardBundle(
    amount: String,
    zCard: ZCard
  ): Bundle {
    val cardBundle = Bundle()
    // Repeats the recache check, so a card without the flag yields an empty Bundle; the only
    // caller already guarantees the flag.
    if (zCard.isRecache) {
      cardBundle.putInt("card_id", zCard.cardId)
      cardBundle.putString("card_token", zCard.cardToken)
      cardBundle.putString("card_name", zCard.cardName)
      cardBundle.putString("last_four_digits", zCard.lastFourDigits)
      // The cast throws a ClassCastException if vault is non-null and not Serializable.
      cardBundle.putSerializable("vault", zCard.vault as Serializable?)
      cardBundle.putString("source", "generic_cart")
      cardBundle.putString("amount", amount)
      cardBundle.putBoolean("CardCVVFragment", true)
      cardBundle.putInt("cvv_length", zCard.cvvLength)
    }
    return cardBundle
  }

  override fun buildCardParams(
    paymentRequest: PaymentRequest,
    zCard: ZCard
  ): HashMap<String, String> {
    // Zero or negative credits mean a plain card payment; positive credits turn the request into a
    // self-wallet payment that recharges by card.
    val params = HashMap<String, String>()

    // Add payment_method_type based on credits
    if (paymentRequest.credits.parseFloatOrZero() <= 0f) {
      params.addToMap(
        "payment_method_type",
        "card"
      )
    } else {
      params.addToMap(
        "payment_method_type",
        "wallet"
      )
      params.addToMap(
        "wallet_type",
        "self"
      )
      params.addToMap("recharge", "1")
      // Example: with amount parsed as 250.0 and credits as 100.0, each Float becomes a BigDecimal
      // from its string form, so the difference is "150.0".
      params.addToMap(
        "recharge_amount", (paymentRequest.amount.parseFloatOrZero().toBigDecimal() - paymentRequest.credits.parseFloatOrZero().toBigDecimal()).toPlainString()
      )
      params.addToMap(
        "recharge_method_type",
        "card"
      )
    }

    params.addToMap("payment_method_id", zCard.cardId.toString())
    // order_type and service_type both take serviceType.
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

    // Card token and first six digits are added in both branches.
    params.addToMap("card_token", zCard.cardToken)
    params.addToMap("card_first_six_digits", zCard.firstSixDigits)
    return params
  }
}
