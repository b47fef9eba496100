package payments.zomato.paymentkit.intents.builders

import android.content.Context
import android.content.Intent
import payments.zomato.paymentkit.models.transaction.TransactionDetails

/**
 * Creates an intent from a context and transaction details through its single createIntent method.
 */
interface ContextIntentFactory {
    fun createIntent(context: Context, transactionDetails: TransactionDetails): Intent
}
