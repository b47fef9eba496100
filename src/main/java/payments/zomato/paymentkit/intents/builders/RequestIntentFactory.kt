package payments.zomato.paymentkit.intents.builders

import android.content.Context
import android.content.Intent
import payments.zomato.paymentkit.models.transaction.TransactionDetails
import payments.zomato.paymentkit.paymentszomato.model.PaymentRequest

/**
 * Like the context-only builders, but it is also given the payment request, so the resulting
 * intent can depend on what is being paid.
 */
interface RequestIntentFactory {
    fun buildIntent(context: Context, request: PaymentRequest, transactionDetails: TransactionDetails): Intent
}
