/*
 * Builds the request for paying entirely from the self wallet: the check never blocks, and the
 * parameters name wallet id "0" instead of any card, bank or UPI instrument.
 */
package payments.zomato.paymentkit.handlers.impl

import android.content.Context
import java.util.HashMap
import payments.zomato.paymentkit.paymentszomato.sdk.CheckoutState
import payments.zomato.paymentkit.paymentszomato.sdk.addToMap
import payments.zomato.paymentkit.paymentszomato.model.PaymentRequest

class CreditPaymentHandler : payments.zomato.paymentkit.handlers2.PaymentRequestHandler {

  override fun checkRequestPayment(context: Context, paymentRequest: PaymentRequest): CheckoutState {
    // No validation is done; checkout is always active for credits.
    return CheckoutState(active = true)
  }

  override fun buildRequestParams(paymentRequest: PaymentRequest): HashMap<String, String> {
    val params = HashMap<String, String>()

    // The fixed id "0" and the "wallet"/"self" pair stand in for an instrument, because
    // credits-only requests carry none.
    params.addToMap("payment_method_id", "0")
    params.addToMap("payment_method_type", "wallet")
    params.addToMap("wallet_type", "self")
    // The remaining keys match the shared order fields sent by the card and net-banking builders.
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
}
