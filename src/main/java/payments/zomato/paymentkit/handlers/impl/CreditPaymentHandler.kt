package payments.zomato.paymentkit.handlers.impl

import android.content.Context
import java.util.HashMap
import payments.zomato.paymentkit.paymentszomato.sdk.CheckoutState
import payments.zomato.paymentkit.paymentszomato.checkout.putIfNotBlank
import payments.zomato.paymentkit.paymentszomato.model.PaymentRequest

/**
 * Credits-only payment: always valid, and sent as a self wallet payment with payment method id
 * "0".
 */
class CreditPaymentHandler : payments.zomato.paymentkit.handlers2.PaymentRequestHandler {

  override fun checkRequestPayment(context: Context, paymentRequest: PaymentRequest): CheckoutState {
    return CheckoutState(isValid = true)
  }

  override fun buildRequestParams(paymentRequest: PaymentRequest): HashMap<String, String> {
    val params = HashMap<String, String>()

    // No real instrument backs a credits-only payment, hence the fixed id "0".
    params.putIfNotBlank("payment_method_id", "0")
    params.putIfNotBlank("payment_method_type", "wallet")
    params.putIfNotBlank("wallet_type", "self")
    // order_type and service_type both come from serviceType; blank request fields are left out.
    params.putIfNotBlank("order_type", paymentRequest.serviceType)
    params.putIfNotBlank("country_id", paymentRequest.countryId)
    params.putIfNotBlank("service_type", paymentRequest.serviceType)
    params.putIfNotBlank("order_id", paymentRequest.orderId)
    params.putIfNotBlank("amount", paymentRequest.amount)
    params.putIfNotBlank("payments_hash", paymentRequest.paymentsHash)
    params.putIfNotBlank("phone", paymentRequest.phone)
    params.putIfNotBlank("city_id", paymentRequest.cityId)
    params.putIfNotBlank("city_name", paymentRequest.cityName)
    params.putIfNotBlank("address", paymentRequest.address)
    params.putIfNotBlank("promo_code", paymentRequest.promoCode)
    params.putIfNotBlank("res_cft", paymentRequest.resCFT)
    params.putIfNotBlank("email", paymentRequest.email)
    return params
  }
}
