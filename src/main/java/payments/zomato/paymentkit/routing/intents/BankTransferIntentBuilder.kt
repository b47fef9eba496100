/*
 * Builds the bank-transfer polling screen Intent for PaymentsActivity from a transaction's track
 * id, message and bank transfer details, and throws when any of the three is absent.
 */
package payments.zomato.paymentkit.routing.intents

import android.content.Context
import android.content.Intent
import java.io.Serializable
import payments.zomato.paymentkit.intents.builders.ContextIntentFactory
import payments.zomato.paymentkit.models.transaction.TransactionDetails
import payments.zomato.paymentkit.paymentmethods.model.data.BankTransferDetails
import payments.zomato.paymentkit.paymentszomato.view.PaymentsActivity
import payments.zomato.paymentkit.verification.data.BankVerificationIM

class BankTransferIntentBuilder : ContextIntentFactory {
    override fun createIntent(context: Context, makePaymentTransaction: TransactionDetails): Intent {
        val trackId = makePaymentTransaction.trackId
        val message = makePaymentTransaction.message
        val bankTransferDetails = makePaymentTransaction.bankTransferDetails
        // All three values must be non-null, and reading them into locals lets the else branch
        // pass them on as non-null types.
        if (trackId == null || message == null || bankTransferDetails == null) {
            throw RuntimeException("[CRASH] bank transfer data not sent")
        } else {
            return createBankTransferIntent(context, trackId, message, bankTransferDetails)
        }
    }

    private fun createBankTransferIntent(
        context: Context,
        trackId: String,
        message: String,
        bankTransferDetails: BankTransferDetails
    ): Intent {
        val intent = Intent(context, PaymentsActivity::class.java)
        intent.putExtra(
            "handle",
            "page_bank_transfer_polling"
        )
        // The page data goes in directly as one Serializable, not inside a Bundle. A null imageUrl
        // becomes an empty string, and the last argument is always empty. The cast throws
        // ClassCastException if BankVerificationIM.get returns an object that is not Serializable.
        intent.putExtra(
            "page_data",
            BankVerificationIM.get(
                trackId,
                message,
                bankTransferDetails.imageUrl ?: "",
                bankTransferDetails,
                ""
            ) as Serializable
        )
        return intent
    }
}
