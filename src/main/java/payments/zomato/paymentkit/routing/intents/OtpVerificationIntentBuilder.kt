/*
 * Builds the OTP verification screen Intent for PaymentsActivity. It combines the order id and
 * amount from the request with the track id, checkout and response URLs and OTP message from the
 * transaction, all in one page_data Bundle.
 */
package payments.zomato.paymentkit.routing.intents

import android.content.Context
import android.content.Intent
import android.os.Bundle
import payments.zomato.paymentkit.intents.builders.RequestIntentCreator
import payments.zomato.paymentkit.models.transaction.TransactionDetails
import payments.zomato.paymentkit.paymentszomato.model.PaymentRequest
import payments.zomato.paymentkit.paymentszomato.view.PaymentsActivity

class OtpVerificationIntentBuilder : RequestIntentCreator {
    override fun makeIntent(
        context: Context,
        paymentRequest: PaymentRequest,
        makePaymentTransaction: TransactionDetails
    ): Intent {
        val pageData = Bundle()
        pageData.putString("order_id", paymentRequest.orderId)
        pageData.putString("track_id", makePaymentTransaction.trackId)
        pageData.putString(
            "checkout_url",
            makePaymentTransaction.checkoutUrl
        )
        pageData.putString(
            "response_url",
            makePaymentTransaction.responseUrl
        )
        pageData.putString("amount", paymentRequest.amount)
        // The integer flag becomes a Boolean that is true only for 1; any other value, such as 0
        // or 2, gives false.
        pageData.putBoolean("auth_type_otp", makePaymentTransaction.authTypeOtp == 1)
        pageData.putString("otp_message", makePaymentTransaction.otpMessage)
        val i = Intent(context, PaymentsActivity::class.java)
        // The handle tells PaymentsActivity which page to open with this bundle.
        i.putExtra("handle", "page_otp_verification")
        i.putExtra("page_data", pageData)
        return i
    }
}
