/*
 * Serializable verification result: success flag, server message, track id and landing page.
 */
package payments.zomato.paymentkit.verification.data

import java.io.Serializable

class PaymentVerificationCommModel(
        val status: Boolean,
        val message: String,
        val trackId: String,
        val landingPage: String = ""
) : Serializable
