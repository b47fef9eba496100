/*
 * Builds the same parameter map used for form submission and writes it out as a flat JSON object
 * whose values are all strings.
 */
package payments.zomato.paymentkit.gateway.impl

import org.json.JSONObject
import payments.zomato.commons.paymentkitutils.PaymentInstrument
import payments.zomato.paymentkit.gateway.api.PaymentBodyBuilder
import payments.zomato.paymentkit.gateway.resolver.PaymentParamsBuilder
import payments.zomato.paymentkit.paymentszomato.model.PaymentRequest

/**
 * Serialises payment parameters into a JSON string.
 */
class PaymentJsonSerializer : PaymentBodyBuilder {

    override fun buildPaymentJson(
        paymentRequest: PaymentRequest,
        paymentInstrument: PaymentInstrument
    ): String {
        val params: HashMap<String, String> = PaymentParamsBuilder(paymentRequest, paymentInstrument).resolve()
        return toJsonString(params)
    }

    private fun toJsonString(params: HashMap<String, String>): String {
        val body = JSONObject()
        // Keys come from a HashMap, so their order in the output is not fixed, and an empty map
        // yields {}.
        for (entry in params.entries) {
            body.put(entry.key, entry.value)
        }
        return body.toString()
    }
}
