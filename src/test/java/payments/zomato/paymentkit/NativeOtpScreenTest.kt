/*
 * Covers the native OTP screen of a card payment. The kit's page opens it from a pending
 * transaction, and the confirm button stays off until the code is long enough. The accepted code
 * completes the payment, while a code the server leaves pending keeps the screen open. The first
 * test walks the whole path from FlowDispatcher through the page to the screen and back, with
 * results passed by hand. The second opens the screen directly with only a track id.
 */
package payments.zomato.paymentkit

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.google.gson.Gson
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
import payments.zomato.paymentkit.models.transaction.TransactionResponse
import payments.zomato.paymentkit.nativeotp.view.NativeOTPActivity
import payments.zomato.paymentkit.paymentszomato.model.PaymentRequest
import payments.zomato.paymentkit.paymentszomato.view.PaymentsActivity
import payments.zomato.paymentkit.routing.dispatch.FlowDispatcher
import start.StandIn

/**
 * A card payment that the bank confirms with a code typed in the app: the kit's page opens the
 * native OTP screen, a code too short to be one can't be confirmed, and the stand-in accepts a
 * six-digit one.
 */
@RunWith(RobolectricTestRunner::class)
class NativeOtpScreenTest {

    @Test
    fun shortCodeCannotBeConfirmedAndTheAcceptedOneCompletesThePayment() {
        val server = kitStandIn()
        // what make_payment answers for such a card
        val pending = Gson().fromJson("""{"status": "pending", "transaction": {"flow_type": "native_otp", "track_id": "TRK-1001",
            "native_otp_message": "Enter the code HDFC Bank sent to your phone"}}""", TransactionResponse::class.java)
        // flow_type native_otp leads the page to start NativeOTPActivity for a result. The test
        // captures it below and builds it from the recorded intent.
        val page = FlowDispatcher(RuntimeEnvironment.getApplication(), pending, PaymentRequest(amount = "250", serviceType = "food", countryId = "1")).resolveIntent()
        val hub = Robolectric.buildActivity(PaymentsActivity::class.java, page).setup().get()
        val opened = shadowOf(hub).nextStartedActivityForResult
        val screen = Robolectric.buildActivity(NativeOTPActivity::class.java, opened.intent).setup().get()
        assertEquals("Enter the code HDFC Bank sent to your phone", screen.findViewById<TextView>(R.id.renamedNativeOTPMessage).text.toString())
        val code = screen.findViewById<PaymentsTextInputField>(R.id.renamedNativeOTPField).editText!!
        // The enabled state and the click belong to the inner loader button, not to the outer
        // confirm view.
        val confirm = screen.findViewById<View>(R.id.renamedNativeOTPConfirm).findViewById<View>(R.id.buttonFromButtonLoader)

        code.setText("1234")
        // Four digits leave confirm disabled, and six enable it.
        assertFalse(confirm.isEnabled)

        code.setText("123456")
        assertTrue(confirm.isEnabled)
        confirm.performClick()
        StandIn.settle()
        // After flow_type and track_id, the code travels inside a JSON object in the data field,
        // form-encoded.
        assertEquals("flow_type=native_otp&track_id=TRK-1001&data=%7B%22otp%22%3A%22123456%22%7D", server.received().last().body.substringBefore("&service_type"))
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        // The screen finishes with RESULT_OK and payment_status set to true in its result intent.
        assertTrue(shadowOf(screen).resultIntent.getBooleanExtra("payment_status", false))

        // The screen's result code and intent are handed back to the page, which then finishes
        // with status success.
        shadowOf(hub).receiveResult(opened.intent, Activity.RESULT_OK, shadowOf(screen).resultIntent)
        assertEquals("success", shadowOf(hub).resultIntent.getStringExtra("status"))
        assertTrue(hub.isFinishing)
    }

    @Test
    fun codeLeftPendingGivesResendBack() {
        // The first answer comes from the native-otp-pending variant files, so the confirm request
        // is answered as still pending.
        kitStandIn().answerFirstFrom(File("stubs/server/data-variants/native-otp-pending"))
        val intent = Intent(RuntimeEnvironment.getApplication(), NativeOTPActivity::class.java)
            .putExtra("init_bundle", Bundle().apply { putString("track_id", "TRK-1001") })
        val screen = Robolectric.buildActivity(NativeOTPActivity::class.java, intent).setup().get()
        screen.findViewById<PaymentsTextInputField>(R.id.renamedNativeOTPField).editText!!.setText("123456")
        screen.findViewById<View>(R.id.renamedNativeOTPConfirm).findViewById<View>(R.id.buttonFromButtonLoader).performClick()
        StandIn.settle()
        assertFalse(screen.isFinishing)
        // A pending answer keeps the screen open and enables resend.
        assertTrue(screen.findViewById<View>(R.id.renamedNativeOTPResend).isEnabled)
    }
}
