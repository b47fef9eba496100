/*
 * Builds the direct-polling screen Intent for PaymentsActivity; it needs the transaction's poll
 * page data and wraps it with an InitModel in a Bundle.
 */
package payments.zomato.paymentkit.routing.intents

import android.content.Context
import android.content.Intent
import android.os.Bundle
import java.io.Serializable
import payments.zomato.paymentkit.intents.builders.ContextIntentProvider
import payments.zomato.paymentkit.models.transaction.TransactionDetails
import payments.zomato.paymentkit.paymentszomato.view.PaymentsActivity
import payments.zomato.paymentkit.upicollect.dto.model.PollingData
import payments.zomato.paymentkit.verification.data.InitModel

class DirectPollingIntentBuilder : ContextIntentProvider {
    override fun buildIntent(context: Context, makePaymentTransaction: TransactionDetails): Intent {
        val pollingData = makePaymentTransaction.pollPageData
            ?: throw RuntimeException("[CRASH] Polling page data not sent")
        // A missing track id is sent as an empty string instead of failing, unlike missing poll
        // data, and the model's second field is always empty.
        val initModel = InitModel(makePaymentTransaction.trackId ?: "", "")
        return createPollingIntent(context, initModel, pollingData)
    }

    private fun createPollingIntent(
        context: Context,
        initModel: InitModel,
        pollingData: PollingData
    ): Intent {
        val bundle = Bundle()
        bundle.putSerializable("init_model", initModel as Serializable)
        bundle.putSerializable("polling_data", pollingData as Serializable)
        val intent = Intent(context, PaymentsActivity::class.java)
        intent.putExtra("handle", "page_direct_polling")
        // Both objects travel inside one Bundle under page_data, so the receiving screen reads
        // that Bundle and then its init_model and polling_data keys.
        intent.putExtra("page_data", bundle)
        return intent
    }
}
