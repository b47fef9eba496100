/*
 * Fetches payment status over the network by taking a verifyPaymentStatus call from the global
 * service and enqueuing it. The result then arrives asynchronously through the supplied callback.
 */
package payments.zomato.paymentkit.verification.data

import payments.zomato.network.ApiCallback
import payments.zomato.paymentkit.common.PaymentsGlobalStore
import payments.zomato.paymentkit.models.verifyPayment.VerifyPaymentResponse

class NetworkPaymentStatusFetcher : PaymentStatusFetcher {

    override fun fetchPaymentStatus(trackId: String, retryCount: Int, apiCallback: ApiCallback<VerifyPaymentResponse.VerifyPaymentResponseContainer>) {
        PaymentsGlobalStore.globalService.verifyPaymentStatus(trackId, retryCount).enqueue(apiCallback)
    }

}
