package payments.zomato.paymentkit.handlers.impl

import android.content.Context

import payments.zomato.commons.paymentkitutils.PaymentInstrument
import payments.zomato.paymentkit.handlers2.UpiCollectPaymentHandler
import payments.zomato.paymentkit.paymentszomato.model.PaymentRequest
import payments.zomato.paymentkit.paymentszomato.sdk.CheckoutState
import payments.zomato.paymentkit.paymentszomato.utils.parseFloatOrZero
import payments.zomato.paymentkit.paymentszomato.utils.putIfNotBlank
import payments.zomato.paymentkit.upicollect.dto.model.ZUPICollect

/**
 * Maps a ZUPICollect into a PaymentInstrument and builds its checkout params, using "upi_collect"
 * throughout.
 */
class UpiCollectMapper: UpiCollectPaymentHandler {

    /**
     * The VPA id is interpolated as the instrument id, so a null becomes "null".
     */
    override fun toUpiCollectInstrument(zUPICollect: ZUPICollect): PaymentInstrument {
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

    /**
     * Always returns an active checkout state, without checking the VPA or the request.
     */
    override fun checkUpiCollectPayment(
        context: Context,
        zUPICollect: ZUPICollect,
        paymentRequest: PaymentRequest
    ): CheckoutState {

        return CheckoutState(active = true)
    }

    override fun buildUpiCollectParams(paymentRequest: PaymentRequest, zUpiCollect: ZUPICollect): HashMap<String, String> {
        return HashMap<String, String>().apply {
            // Credits at or below zero, or unparsable, mean a direct upi_collect payment. Positive
            // credits switch to a self-wallet recharge.
            if (paymentRequest.credits.parseFloatOrZero() <= 0.0f) {
                this.putIfNotBlank(
                    "payment_method_type",
                    "upi_collect"
                )
            } else {
                this.putIfNotBlank("payment_method_type", "wallet")
                this.putIfNotBlank("wallet_type", "self")
                this.putIfNotBlank("recharge", "1")
                // Example: amount "250" and credits "50" give recharge_amount "200.0", as the
                // Float subtraction is stringified.
                this.putIfNotBlank(
                    "recharge_amount",
                    "${paymentRequest.amount.parseFloatOrZero() - paymentRequest.credits.parseFloatOrZero()}"
                )
                this.putIfNotBlank("recharge_method_type", "upi_collect")
            }
            this.putIfNotBlank("order_type", paymentRequest.serviceType)
            // The VPA id is sent as payment_method_id in both branches. A null id is sent as the
            // string "null".
            this.putIfNotBlank("payment_method_id", "${zUpiCollect.vpaID}")
            this.putIfNotBlank("country_id", paymentRequest.countryId)
            this.putIfNotBlank("service_type", paymentRequest.serviceType)
            this.putIfNotBlank("order_id", paymentRequest.orderId)
            this.putIfNotBlank("amount", paymentRequest.amount)
            this.putIfNotBlank("payments_hash", paymentRequest.paymentsHash)
            this.putIfNotBlank("phone", paymentRequest.phone)
            this.putIfNotBlank("city_id", paymentRequest.cityId)
            this.putIfNotBlank("city_name", paymentRequest.cityName)
            this.putIfNotBlank("address", paymentRequest.address)
            this.putIfNotBlank("promo_code", paymentRequest.promoCode)
            this.putIfNotBlank("res_cft", paymentRequest.resCFT)
            this.putIfNotBlank("email", paymentRequest.email)
        }
    }
}
