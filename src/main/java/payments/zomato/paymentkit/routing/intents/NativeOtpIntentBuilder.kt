/*
 * Builds the native OTP screen Intent for PaymentsActivity. It copies the transaction's track id
 * and URLs, plus its native OTP display settings (message, bank logo, footer, resend and
 * redirection toggles, autofill regex and flag), into one Bundle together with the request amount.
 */
package payments.zomato.paymentkit.routing.intents

import android.content.Context
import android.content.Intent
import android.os.Bundle
import payments.zomato.paymentkit.intents.builders.RequestIntentFactory
import payments.zomato.paymentkit.models.transaction.TransactionDetails
import payments.zomato.paymentkit.paymentszomato.model.PaymentRequest
import payments.zomato.paymentkit.paymentszomato.view.PaymentsActivity

class NativeOtpIntentBuilder : RequestIntentFactory {
    override fun buildIntent(
        context: Context,
        paymentRequest: PaymentRequest,
        makePaymentTransaction: TransactionDetails
    ): Intent {
        val data = Bundle()
        // Bundle.putString accepts null, so absent transaction strings are stored as null instead
        // of failing here.
        data.putString("track_id", makePaymentTransaction.trackId)
        data.putString("checkout_url", makePaymentTransaction.checkoutUrl)
        data.putString("response_url", makePaymentTransaction.responseUrl)
        data.putString("native_otp_message", makePaymentTransaction.nativeOtpMessage)
        data.putString("native_otp_bank_logo", makePaymentTransaction.nativeOtpBankLogo)
        data.putString("native_otp_footer", makePaymentTransaction.nativeOtpScreenFooter)
        data.putBoolean("native_otp_show_resend_button", makePaymentTransaction.nativeOtpShowResendButton)
        data.putBoolean("native_otp_show_redirection_message", makePaymentTransaction.nativeOtpShowRedirectionMessage)
        data.putString("native_otp_autofill_regex", makePaymentTransaction.nativeOtpAutofillRegex)
        data.putBoolean("native_otp_should_autofill", makePaymentTransaction.nativeOtpShouldAutofill)
        data.putString("amount", paymentRequest.amount)
        // The source value is fixed and is the same for every transaction built here.
        data.putString("source", "generic_cart")
        val intent = Intent(context, PaymentsActivity::class.java)
        // The handle string selects which page PaymentsActivity shows, and the data bundle goes
        // under the shared page_data key.
        intent.putExtra("handle", "page_native_otp")
        intent.putExtra("page_data", data)
        return intent
    }
}
