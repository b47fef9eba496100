/*
 * Contract the poller uses to fetch a payment's status for a track id, with the result delivered
 * to the given callback.
 */
package payments.zomato.paymentkit.verification.data

import payments.zomato.network.ApiCallback
import payments.zomato.paymentkit.models.verifyPayment.VerifyPaymentResponse

interface PaymentStatusFetcher {
    fun fetchPaymentStatus(trackId: String, retryCount: Int, apiCallback: ApiCallback<VerifyPaymentResponse.VerifyPaymentResponseContainer>)
}
