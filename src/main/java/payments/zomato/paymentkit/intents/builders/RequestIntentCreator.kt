package payments.zomato.paymentkit.intents.builders

import android.content.Context
import android.content.Intent
import payments.zomato.paymentkit.models.transaction.TransactionDetails
import payments.zomato.paymentkit.paymentszomato.model.PaymentRequest

/**
 * Builds an intent from a context, a payment request and transaction details; implementations
 * decide where the intent points and what it carries.
 */
interface RequestIntentCreator {
    fun makeIntent(context: Context, request: PaymentRequest, transactionDetails: TransactionDetails): Intent
}
