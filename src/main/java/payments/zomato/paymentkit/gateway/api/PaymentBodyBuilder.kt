package payments.zomato.paymentkit.gateway.api

import payments.zomato.commons.paymentkitutils.PaymentInstrument
import payments.zomato.paymentkit.paymentszomato.model.PaymentRequest

/** Produces the JSON body for a payment submission. */
interface PaymentBodyBuilder {
    /**
     * Returns the request encoded as a JSON object string.
     */
    fun buildPaymentJson(submissionData: PaymentRequest, instrument: PaymentInstrument): String
}
