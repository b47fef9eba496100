/*
 * Maps a UPI collect handle, a ZUPICollect, to a PaymentInstrument and builds the payment
 * parameters for it, as the UpiCollectPaymentHandler implementation. Unlike the subtype handler,
 * the method type here is always the literal "upi_collect". The id is the handle's vpaID, used
 * both in the instrument and as payment_method_id. The class holds no state.
 */
package payments.zomato.paymentkit.handlers.impl

import android.content.Context

import payments.zomato.commons.paymentkitutils.PaymentInstrument
import payments.zomato.paymentkit.handlers2.UpiCollectPaymentHandler
import payments.zomato.paymentkit.paymentszomato.model.PaymentRequest
import payments.zomato.paymentkit.paymentszomato.sdk.CheckoutState
import payments.zomato.paymentkit.paymentszomato.sdk.parseFloatOrZero
import payments.zomato.paymentkit.paymentszomato.sdk.addToMap
import payments.zomato.paymentkit.upicollect.dto.model.ZUPICollect

class UpiCollectMapper: UpiCollectPaymentHandler {

    override fun toUpiCollectInstrument(zUPICollect: ZUPICollect): PaymentInstrument {
        // vpaID and status pass through string templates, so the instrument holds strings for
        // them, and the ZUPICollect itself is kept as the payload.
        return PaymentInstrument(
            zUPICollect.name,
            zUPICollect.imageUrl,
            "upi_collect",
            "${zUPICollect.vpaID}",
            zUPICollect.subtitle,
            zUPICollect.subtitleColor,
            zUPICollect.description,
            zUPICollect.descriptionColor,
            "${zUPICollect.status}",
            zUPICollect,
            "upi_collect"
        )
    }

    override fun checkUpiCollectPayment(
        context: Context,
        zUPICollect: ZUPICollect,
        paymentRequest: PaymentRequest
    ): CheckoutState {

        // Every UPI collect handle is reported active without looking at the context, handle or
        // request.
        return CheckoutState(active = true)
    }

    override fun buildUpiCollectParams(paymentRequest: PaymentRequest, zUpiCollect: ZUPICollect): HashMap<String, String> {
        return HashMap<String, String>().apply {
            // With no positive credits the request pays by "upi_collect" directly. Otherwise it
            // becomes a self wallet recharge with "upi_collect" as the recharge method.
            if (paymentRequest.credits.parseFloatOrZero() <= 0.0f) {
                this.addToMap(
                    "payment_method_type",
                    "upi_collect"
                )
            } else {
                this.addToMap("payment_method_type", "wallet")
                this.addToMap("wallet_type", "self")
                this.addToMap("recharge", "1")
                // Example: amount "250" and credits "50" give recharge_amount "200.0", as the
                // decimal difference is stringified.
                this.addToMap(
                    "recharge_amount",
                    (paymentRequest.amount.parseFloatOrZero().toBigDecimal() - paymentRequest.credits.parseFloatOrZero().toBigDecimal()).toPlainString()
                )
                this.addToMap("recharge_method_type", "upi_collect")
            }
            // The shared fields follow the branch, so they appear for both direct and recharge
            // payments, and amount remains the full amount.
            this.addToMap("order_type", paymentRequest.serviceType)
            // Taken from the handle passed in, so it matches the id toUpiCollectInstrument gives
            // for the same handle.
            this.addToMap("payment_method_id", "${zUpiCollect.vpaID}")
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
