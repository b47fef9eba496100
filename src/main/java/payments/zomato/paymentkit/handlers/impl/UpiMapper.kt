/*
 * Maps a saved UPI option, a ZUpi, to a PaymentInstrument and builds the parameters for paying
 * with it, as the UpiPaymentHandler implementation. It follows the same steps as the UPI collect
 * handler, with "upi" as the fixed method type and upiId as the id.
 */
package payments.zomato.paymentkit.handlers.impl

import android.content.Context

import payments.zomato.commons.paymentkitutils.PaymentInstrument
import payments.zomato.paymentkit.handlers2.UpiPaymentHandler
import payments.zomato.paymentkit.paymentmethods.model.data.ZUpi
import payments.zomato.paymentkit.paymentszomato.model.PaymentRequest
import payments.zomato.paymentkit.paymentszomato.sdk.CheckoutState
import payments.zomato.paymentkit.paymentszomato.sdk.parseFloatOrZero
import payments.zomato.paymentkit.paymentszomato.sdk.addToMap

class UpiMapper: UpiPaymentHandler {

    override fun toUpiInstrument(zUpi: ZUpi): PaymentInstrument {
        // displayName becomes the display text, upiId and status are turned into strings through
        // templates, and the ZUpi is kept as the payload.
        return PaymentInstrument(
            zUpi.displayName,
            zUpi.imageUrl,
            "upi",
            "${zUpi.upiId}",
            zUpi.subtitle,
            zUpi.subtitleColor,
            zUpi.description,
            zUpi.descriptionColor,
            "${zUpi.status}",
            zUpi,
            "upi"
        )
    }

    override fun checkUpiPayment(context: Context, zUpi: ZUpi, paymentRequest: PaymentRequest): CheckoutState {

        // The check always reports active, and it does not read the context, option or request.
        return CheckoutState(active = true)
    }

    override fun buildUpiParams(paymentRequest: PaymentRequest, zUpi: ZUpi): HashMap<String, String> {
        return HashMap<String, String>().apply {
            // Non-positive credits pay with "upi" directly. Positive credits turn the call into a
            // self wallet recharge whose recharge_method_type is "upi".
            if (paymentRequest.credits.parseFloatOrZero() <= 0.0f) {
                this.addToMap(
                    "payment_method_type",
                    "upi"
                )
            } else {
                this.addToMap("payment_method_type", "wallet")
                this.addToMap("wallet_type", "self")
                this.addToMap("recharge", "1")
                // The recharge amount is amount minus credits as decimals, for example "120" and
                // "20" giving "100.0".
                this.addToMap(
                    "recharge_amount",
                    (paymentRequest.amount.parseFloatOrZero().toBigDecimal() - paymentRequest.credits.parseFloatOrZero().toBigDecimal()).toPlainString()
                )
                this.addToMap("recharge_method_type", "upi")
            }
            // These keys are added after the branch in both cases, with order_type and
            // service_type both set from serviceType.
            this.addToMap("order_type", paymentRequest.serviceType)
            // upiId is written as a string, matching the instrument id built in toUpiInstrument
            // for the same option.
            this.addToMap("payment_method_id", "${zUpi.upiId}")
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
