/*
 * Turns a payment response into the Intent for the next payment screen. resolveFlowType first
 * picks a flow name from the response status and transaction fields. resolveIntent then maps that
 * name onto one of the builder overloads on PaymentProviders.bankProviders, passing the stored
 * context and transaction, plus the PaymentRequest for the flows that need it.
 */
package payments.zomato.paymentkit.routing.dispatch

import android.content.Context
import android.content.Intent
import payments.zomato.paymentkit.models.transaction.TransactionResponse
import payments.zomato.paymentkit.paymentszomato.sdk.PaymentProviders
import payments.zomato.paymentkit.paymentszomato.model.PaymentRequest

class FlowDispatcher(
    private val context: Context, private val makePaymentResponse: TransactionResponse,
    private val paymentRequest: PaymentRequest
) {
    fun resolveIntent(): Intent {
        // The flow type is resolved before the transaction null check; this cannot throw, because
        // resolveFlowType reads the transaction only through safe calls, and a missing transaction
        // still ends in the exception below.
        val flowType = resolveFlowType()
        val transactionDetails = makePaymentResponse.transaction
            ?: throw RuntimeException("[CRASH] no transaction data")
        // "upi" and "intent_flow" end in the same two-argument makeIntent call. A status other
        // than "pending" yields an empty name and lands in the else branch. For example, status
        // "pending" with no flowType and a checkoutUrl gives "redirection", which calls the
        // createIntent overload that takes the request.
        return when (flowType) {
            "redirection" -> PaymentProviders.bankProviders.createIntent(context, paymentRequest, transactionDetails)
            "direct_polling" -> PaymentProviders.bankProviders.buildIntent(context, transactionDetails)
            "upi" -> PaymentProviders.bankProviders.makeIntent(context, transactionDetails)
            "intent_flow" -> PaymentProviders.bankProviders.makeIntent(context, transactionDetails)
            "native_otp" -> PaymentProviders.bankProviders.buildIntent(context, paymentRequest, transactionDetails)
            "bank_transfer" -> PaymentProviders.bankProviders.createIntent(context, transactionDetails)
            "otp_verification" -> PaymentProviders.bankProviders.makeIntent(context, paymentRequest, transactionDetails)
            else -> throw RuntimeException("[CRASH] invalid flow type")
        }
    }

    // Without an explicit flow type, a pending payment falls back to redirection or OTP verification.
    private fun resolveFlowType(): String {
        var flowType = ""
        if (makePaymentResponse.status == "pending") {
            flowType = if (makePaymentResponse.transaction?.flowType == null) {
                if (makePaymentResponse.transaction?.checkoutUrl != null) {
                    "redirection"
                } else if (makePaymentResponse.transaction?.authTypeOtp == 1) {
                    "otp_verification"
                } else {
                    return flowType
                }
            } else {
                makePaymentResponse.transaction?.flowType ?: return flowType
            }
        }
        return flowType
    }
}
