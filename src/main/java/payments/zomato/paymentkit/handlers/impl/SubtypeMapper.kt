/*
 * Maps a payment Subtype to a PaymentInstrument and builds the request parameters for paying with
 * it, as the SubtypePaymentHandler implementation. The instrument made here carries the subtype's
 * type as its paymentMethodType. buildSubtypeParams later sends that value as the payment or
 * recharge method type, depending on credits. The class holds no state.
 */
package payments.zomato.paymentkit.handlers.impl

import android.content.Context

import payments.zomato.commons.paymentkitutils.PaymentInstrument
import payments.zomato.paymentkit.handlers2.SubtypePaymentHandler
import payments.zomato.paymentkit.paymentmethods.model.data.Subtype
import payments.zomato.paymentkit.paymentszomato.model.PaymentRequest
import payments.zomato.paymentkit.paymentszomato.sdk.CheckoutState
import payments.zomato.paymentkit.paymentszomato.sdk.parseFloatOrZero
import payments.zomato.paymentkit.paymentszomato.sdk.addToMap

class SubtypeMapper: SubtypePaymentHandler {

    override fun toSubtypeInstrument(generic: Subtype): PaymentInstrument {
        // The id is fixed at "0", matching the payment_method_id that buildSubtypeParams sends,
        // and the Subtype itself is kept as the payload object.
        return PaymentInstrument(
            generic.displayText,
            generic.imageUrl,
            generic.type,
            "0",
            generic.subtitle,
            generic.subtitleColor,
            generic.description,
            generic.descriptionColor,
            "${generic.status}",
            generic,
            generic.type
        )
    }

    override fun checkSubtypePayment(
        context: Context,
        paymentInstrument: PaymentInstrument,
        paymentRequest: PaymentRequest
    ): CheckoutState {

        // No check is made on the context, instrument or request, so every subtype is reported
        // active.
        return CheckoutState(active = true)
    }

    override fun buildSubtypeParams(paymentRequest: PaymentRequest, paymentInstrument: PaymentInstrument): HashMap<String, String> {
        return HashMap<String, String>().apply {
            // Credits of zero or less select a direct payment. Positive credits switch the request
            // to a self wallet recharge, where the chosen method only tops up the wallet. With
            // credits "0", payment_method_type is the instrument's type; with credits "30", it is
            // "wallet".
            if (paymentRequest.credits.parseFloatOrZero() <= 0.0f) {
                this.addToMap(
                    "payment_method_type",
                    paymentInstrument.paymentMethodType
                )
            } else {
                this.addToMap("payment_method_type", "wallet")
                this.addToMap("wallet_type", "self")
                this.addToMap("recharge", "1")
                // The recharge covers what credits do not: amount "100" with credits "30" gives
                // "70.0". Both values are taken in a Float's string form, so the difference keeps
                // a decimal part.
                this.addToMap(
                    "recharge_amount",
                    (paymentRequest.amount.parseFloatOrZero().toBigDecimal() - paymentRequest.credits.parseFloatOrZero().toBigDecimal()).toPlainString()
                )
                // In the recharge case the instrument's type goes here, since payment_method_type
                // already holds "wallet".
                this.addToMap(
                    "recharge_method_type",
                    paymentInstrument.paymentMethodType
                )
            }
            // The fields below are added in both cases. order_type and service_type both carry
            // serviceType, and amount stays the full order amount, not the recharge amount.
            this.addToMap("order_type", paymentRequest.serviceType)
            this.addToMap("payment_method_id", "0")
            this.addToMap("country_id", paymentRequest.countryId)
            this.addToMap("service_type", paymentRequest.serviceType)
            this.addToMap("order_id", paymentRequest.orderId)
            this.addToMap("amount", paymentRequest.amount)
            this.addToMap("payments_hash", paymentRequest.paymentsHash)
            this.addToMap("phone", paymentRequest.phone)
            this.addToMap("city_id", paymentRequest.cityId)
            this.addToMap("city_name", paymentRequest.cityName)
            this.addToMap("address", paymentRequest.address)
            this.addToMap("promo_code", paymentRequest.promoCode)
            this.addToMap("res_cft", paymentRequest.resCFT)
            this.addToMap("email", paymentRequest.email)
        }
    }


}
