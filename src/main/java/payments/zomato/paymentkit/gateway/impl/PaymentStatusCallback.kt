/*
 * Maps the backend's response envelope onto a result for the checkout callback. The HTTP outcome
 * and the transaction status string choose the branch. Only a pending status consults the flow
 * dispatcher, and its intent travels with the result so the caller can continue the payment.
 */
package payments.zomato.paymentkit.gateway.impl

import android.content.Context
import android.content.Intent
import payments.zomato.commons.paymentkitutils.PaymentCompleteStatus
import payments.zomato.commons.paymentkitutils.PaymentResult
import payments.zomato.commons.paymentkitutils.PaymentCallbacks.ResultCallback
import payments.zomato.network.ApiCallback
import payments.zomato.paymentkit.models.transaction.ResponseEnvelope
import payments.zomato.paymentkit.models.transaction.TransactionResponse
import payments.zomato.paymentkit.paymentszomato.model.PaymentRequest
import payments.zomato.paymentkit.routing.dispatch.FlowDispatcher
import retrofit2.Call
import retrofit2.Response

/**
 * Translates the backend response envelope into checkout results.
 *
 * A pending status gets its intent from the [FlowDispatcher]; success, failure,
 * and transport errors are surfaced as terminal results.
 */
class PaymentStatusCallback internal constructor(
    private val callback: ResultCallback,
    private val context: Context,
    private val request: PaymentRequest
) : ApiCallback<ResponseEnvelope>() {

    override fun onResponse(call: Call<ResponseEnvelope>, response: Response<ResponseEnvelope>) {
        val payload: TransactionResponse? = response.body()?.response

        // Branch order matters: the first check also smart-casts payload to non-null for the later
        // status comparisons.
        when {
            !response.isSuccessful || payload == null ->
                callback.onResult(PaymentResult(PaymentCompleteStatus.failed))

            payload.status == "pending" -> {
                // The intent may be null and is passed through as is.
                val handoff: Intent? =
                    FlowDispatcher(context, payload, request).resolveIntent()
                callback.onResult(
                    PaymentResult(PaymentCompleteStatus.valueOf(payload.status!!), intent = handoff)
                )
            }

            // Only these two statuses carry the backend message into the result; a null or
            // unrecognised status falls through to failed.
            payload.status == "success" ||
                payload.status == "failed" ->
                callback.onResult(
                    PaymentResult(
                        PaymentCompleteStatus.valueOf(payload.status!!),
                        payload.message
                    )
                )

            else ->
                callback.onResult(PaymentResult(PaymentCompleteStatus.failed))
        }
    }

    /**
     * A transport error leaves the payment's outcome unknown, so it reports unknown rather than
     * failed.
     */
    override fun onFailure(call: Call<ResponseEnvelope>, t: Throwable?) {
        callback.onResult(PaymentResult(PaymentCompleteStatus.unknown))
    }
}
