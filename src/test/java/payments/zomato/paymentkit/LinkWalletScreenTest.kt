package payments.zomato.paymentkit

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import payments.zomato.baseui.molecules.inputfields.PaymentsTextInputField
import payments.zomato.paymentkit.linkpaytm.LinkWalletActivity
import payments.zomato.paymentkit.paymentmethods.model.data.Subtype
import payments.zomato.paymentkit.paymentszomato.model.PaymentMethodRequest
import payments.zomato.paymentkit.wallets.ZWallet
import server.StandInServer
import start.StandIn

/** Linking a wallet: a malformed email keeps Continue off; then the code sent by the stand-in links the wallet. */
@RunWith(RobolectricTestRunner::class)
class LinkWalletScreenTest {

    @Test
    fun badEmailBlocksContinueAndTheCodeLinksTheWallet() {
        val server = StandInServer(File("stubs/server/data")).start()
        StandIn.pointAppAt(server.url())
        val paytm = Subtype().apply { type = "paytm"; displayText = "Paytm" }
        // as the payment options screen opens it for a "link wallet" row
        val intent = Intent(RuntimeEnvironment.getApplication(), LinkWalletActivity::class.java)
            .putExtra("walletsubtype", paytm).putExtra("payment_method_request", PaymentMethodRequest(amount = "250"))
        val screen = Robolectric.buildActivity(LinkWalletActivity::class.java, intent).setup().get()
        StandIn.settle()
        assertEquals("+91", screen.findViewById<TextView>(R.id.countryCode).text.toString())
        val email = screen.findViewById<PaymentsTextInputField>(R.id.email_edit_text)
        val continueButton = screen.findViewById<View>(R.id.continue_button)

        screen.findViewById<PaymentsTextInputField>(R.id.mobile_edit_text).editText!!.setText("9876543210")
        email.editText!!.setText("asha@")
        assertFalse(continueButton.isEnabled)
        assertEquals(screen.getString(R.string.payments_link_wallet_email_error), email.error.toString())

        email.editText!!.setText("asha@example.com")
        assertTrue(continueButton.isEnabled)
        continueButton.performClick()
        StandIn.settle()
        assertTrue(server.received().last().body.contains("email=asha%40example.com"))
        screen.findViewById<PaymentsTextInputField>(R.id.renamedwallet_otp_input).editText!!.setText("4321")
        screen.findViewById<View>(R.id.renamedwallet_otp_submit).performClick()
        StandIn.settle()
        assertEquals("auth_reference_id=auth-55&auth_code=4321", server.received().last().body.substringBefore("&service_type"))
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertEquals(88, (shadowOf(screen).resultIntent.getSerializableExtra("linked_wallet") as ZWallet).wallet_id)
    }
}
