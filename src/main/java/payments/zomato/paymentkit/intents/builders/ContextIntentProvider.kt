package payments.zomato.paymentkit.intents.builders

import android.content.Context
import android.content.Intent
import payments.zomato.paymentkit.models.transaction.TransactionDetails

/**
 * Takes a context and transaction details and returns an intent through buildIntent; no payment
 * request is involved.
 */
interface ContextIntentProvider {
    fun buildIntent(context: Context, transactionDetails: TransactionDetails): Intent
}
