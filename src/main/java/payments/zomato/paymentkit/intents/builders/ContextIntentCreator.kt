package payments.zomato.paymentkit.intents.builders

import android.content.Context
import android.content.Intent
import payments.zomato.paymentkit.models.transaction.TransactionDetails

/**
 * Builds an intent from a context and transaction details; implementations decide its target and
 * extras.
 */
interface ContextIntentCreator {
    fun makeIntent(context: Context, transactionDetails: TransactionDetails): Intent
}
