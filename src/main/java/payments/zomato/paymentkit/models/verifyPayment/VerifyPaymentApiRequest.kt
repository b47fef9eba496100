/*
 * Serializable verify request: a track id plus a retry count that defaults to 0.
 */
package payments.zomato.paymentkit.models.verifyPayment

import java.io.Serializable

class VerifyPaymentApiRequest(
    val trackId: String,
    val retryCount: Int = 0
) : Serializable
