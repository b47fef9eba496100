/*
 * Drives the wallet-linking activity through its two uses: linking a wallet from the payment
 * options, and entering a code that a pending payment asks for. When linking, the screen first
 * posts the mobile number and email, then posts the typed code together with the reference id the
 * server returned. These tests read the forms that the kitStandIn server received and the
 * activity's result. The payment test builds the kit's payment page from a pending transaction and
 * follows the activity that page starts. It then hands that activity's result back to the page by
 * hand.
 */
package payments.zomato.paymentkit

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import payments.zomato.baseui.molecules.inputfields.PaymentsTextInputField
import payments.zomato.network.client.RetrofitProvider
import payments.zomato.paymentkit.common.PaymentsGlobalStore
import payments.zomato.paymentkit.linkpaytm.LinkWalletActivity
import payments.zomato.paymentkit.models.transaction.TransactionResponse
import payments.zomato.paymentkit.paymentmethods.api.PaymentMethodsApi
import payments.zomato.paymentkit.paymentmethods.model.data.Subtype
import payments.zomato.paymentkit.paymentszomato.model.PaymentMethodRequest
import payments.zomato.paymentkit.paymentszomato.model.PaymentRequest
import payments.zomato.paymentkit.paymentszomato.view.PaymentsActivity
import payments.zomato.paymentkit.routing.dispatch.FlowDispatcher
import payments.zomato.paymentkit.wallets.ZWallet
import start.StandIn

/**
 * Linking a wallet: a malformed email keeps Continue off; then the code sent by the stand-in links
 * the wallet. A wallet code asked by the payment page completes that payment instead.
 */
@RunWith(RobolectricTestRunner::class)
class LinkWalletScreenTest {

    @Test
    fun badEmailBlocksContinueAndTheCodeLinksTheWallet() {
        val server = kitStandIn()
        // The wallet subtype to link: type selects the wallet and displayText is its label.
        val paytm = Subtype().apply { type = "paytm"; displayText = "Paytm" }
        // as the payment options screen opens it for a "link wallet" row
        val intent = Intent(RuntimeEnvironment.getApplication(), LinkWalletActivity::class.java)
            .putExtra("walletsubtype", paytm).putExtra("payment_method_request", PaymentMethodRequest(amount = "250"))
        val screen = Robolectric.buildActivity(LinkWalletActivity::class.java, intent).setup().get()
        StandIn.settle()
        // The country code shown in front of the mobile field.
        assertEquals("+91", screen.findViewById<TextView>(R.id.countryCode).text.toString())
        val email = screen.findViewById<PaymentsTextInputField>(R.id.email_edit_text)
        val continueButton = screen.findViewById<View>(R.id.continue_button)

        screen.findViewById<PaymentsTextInputField>(R.id.mobile_edit_text).editText!!.setText("9876543210")
        email.editText!!.setText("asha@")
        // A malformed email keeps Continue disabled even with a valid mobile number, and it sets
        // the field's error text.
        assertFalse(continueButton.isEnabled)
        assertEquals(screen.getString(R.string.payments_link_wallet_email_error), email.error.toString())

        email.editText!!.setText("asha@example.com")
        assertTrue(continueButton.isEnabled)
        continueButton.performClick()
        StandIn.settle()
        // The form body is URL-encoded, so @ arrives as %40.
        assertTrue(server.received().last().body.contains("email=asha%40example.com"))
        screen.findViewById<PaymentsTextInputField>(R.id.renamedwallet_otp_input).editText!!.setText("4321")
        screen.findViewById<View>(R.id.renamedwallet_otp_submit).performClick()
        StandIn.settle()
        // auth-55 is the reference id from the server's answer to the previous request, sent back
        // with the typed code. substringBefore drops service_type and the later fields that every
        // request carries.
        assertEquals("auth_reference_id=auth-55&auth_code=4321", server.received().last().body.substringBefore("&service_type"))
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        // The linked wallet, with id 88 from the server's answer, comes back as a serializable
        // ZWallet under linked_wallet.
        assertEquals(88, (shadowOf(screen).resultIntent.getSerializableExtra("linked_wallet") as ZWallet).wallet_id)
    }

    @Test
    fun aRefusedCodeSaysSoAndKeepsTheScreen() {
        val server = kitStandIn()
        val intent = Intent(RuntimeEnvironment.getApplication(), LinkWalletActivity::class.java)
            .putExtra("walletsubtype", Subtype().apply { type = "paytm" }).putExtra("payment_method_request", PaymentMethodRequest(amount = "250"))
        val screen = Robolectric.buildActivity(LinkWalletActivity::class.java, intent).setup().get()
        StandIn.settle()
        screen.findViewById<PaymentsTextInputField>(R.id.mobile_edit_text).editText!!.setText("9876543210")
        screen.findViewById<PaymentsTextInputField>(R.id.email_edit_text).editText!!.setText("asha@example.com")
        screen.findViewById<View>(R.id.continue_button).performClick()
        StandIn.settle()
        // the server answers the code with an error status (a path with no data answers 404)
        val served = PaymentsGlobalStore.globalService
        // Swapped only after Continue has gone through, so just the code submission goes to
        // refused/. It is restored before the assertions, so a failing assertion cannot leave the
        // swap in place.
        PaymentsGlobalStore.globalService = RetrofitProvider.getRetrofit(server.url()).newBuilder()
            .baseUrl(server.url() + "refused/").build().create(PaymentMethodsApi::class.java)
        screen.findViewById<PaymentsTextInputField>(R.id.renamedwallet_otp_input).editText!!.setText("4321")
        screen.findViewById<View>(R.id.renamedwallet_otp_submit).performClick()
        StandIn.settle()
        PaymentsGlobalStore.globalService = served
        assertEquals(screen.getString(R.string.renamederror_try_again), ShadowToast.getTextOfLatestToast())
        // The failure shows as a toast, and the activity stays open for another try.
        assertFalse(screen.isFinishing)
    }

    @Test
    fun walletCodeAskedByThePaymentPageCompletesThePayment() {
        val server = kitStandIn()
        // A pending transaction carrying auth_type_otp and otp_message.
        // FlowDispatcher.resolveIntent turns it and the request into the intent that opens the
        // payment page.
        val pending = Gson().fromJson("""{"status": "pending", "transaction": {"track_id": "TRK-1001", "auth_type_otp": 1,
            "otp_message": "Enter the code LazyPay sent to 98xxxxxx10"}}""", TransactionResponse::class.java)
        val page = FlowDispatcher(RuntimeEnvironment.getApplication(), pending, PaymentRequest(amount = "250", serviceType = "food", countryId = "1")).resolveIntent()
        val hub = Robolectric.buildActivity(PaymentsActivity::class.java, page).setup().get()
        // Robolectric records the activity the page starts for a result but does not launch it, so
        // the test builds that activity from the recorded intent.
        val opened = shadowOf(hub).nextStartedActivityForResult
        val screen = Robolectric.buildActivity(LinkWalletActivity::class.java, opened.intent).setup().get()
        assertEquals("Enter the code LazyPay sent to 98xxxxxx10", screen.findViewById<TextView>(R.id.renamedwallet_otp_message).text.toString())

        screen.findViewById<PaymentsTextInputField>(R.id.renamedwallet_otp_input).editText!!.setText("4321")
        screen.findViewById<View>(R.id.renamedwallet_otp_submit).performClick()
        StandIn.settle()
        // Here the code goes out with the transaction's track_id under otp, not with a reference
        // id under auth_code.
        assertEquals("track_id=TRK-1001&otp=4321", server.received().last().body.substringBefore("&service_type"))
        assertEquals(999, shadowOf(screen).resultCode)
        // The screen's result code 999 is passed back to the page by hand with no data, and the
        // page then reports status success.
        shadowOf(hub).receiveResult(opened.intent, 999, null)
        assertEquals("success", shadowOf(hub).resultIntent.getStringExtra("status"))
    }
}
