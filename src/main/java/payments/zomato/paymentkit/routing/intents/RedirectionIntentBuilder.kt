/*
 * Builds the redirection screen Intent for PaymentsActivity. It takes the order id and amount from
 * the request, the track id and the checkout and response URLs from the transaction, and a title
 * from resources, all in one page_data Bundle.
 */
package payments.zomato.paymentkit.routing.intents

import android.content.Context
import android.content.Intent
import android.os.Bundle
import payments.zomato.paymentkit.R
import payments.zomato.paymentkit.intents.builders.RequestIntentProvider
import payments.zomato.paymentkit.models.transaction.TransactionDetails
import payments.zomato.paymentkit.paymentszomato.model.PaymentRequest
import payments.zomato.paymentkit.paymentszomato.view.PaymentsActivity

class RedirectionIntentBuilder : RequestIntentProvider {
    override fun createIntent(
        context: Context,
        paymentRequest: PaymentRequest,
        makePaymentTransaction: TransactionDetails
    ): Intent {
        val pageData = Bundle()
        pageData.putString("order_id", paymentRequest.orderId)
        pageData.putString("track_id", makePaymentTransaction.trackId)
        pageData.putString("checkout_url", makePaymentTransaction.checkoutUrl)
        pageData.putString("response_url", makePaymentTransaction.responseUrl)
        pageData.putString("amount", paymentRequest.amount)
        // The title is looked up through the passed context's resources when the Intent is built,
        // so it follows that context's locale and is stored in the Bundle as a fixed string, not
        // looked up later.
        pageData.putString(
            "title", context.resources.getString(
                R.string.renamedpayment_card_verification
            )
        )
        val i = Intent(context, PaymentsActivity::class.java)
        i.putExtra("handle", "page_redirection")
        i.putExtra("page_data", pageData)
        return i
    }
}
