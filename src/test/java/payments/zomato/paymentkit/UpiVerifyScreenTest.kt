/*
 * Resolves a pending direct_polling transaction, which carries the texts and timer for the waiting
 * page, into the intent that PaymentsActivity uses to launch VPAVerificationActivity. The test
 * builds that screen by reflection and keeps it only created, lets the first status request
 * finish, and checks the request body and the back dialog. Only then does it start and resume the
 * screen. Resuming delivers the paid status, so the screen returns a PaymentVerificationCommModel,
 * and passing that to the hub gives success.
 */
package payments.zomato.paymentkit

import android.app.Activity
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
import org.robolectric.shadows.ShadowDialog
import payments.zomato.paymentkit.models.transaction.TransactionResponse
import payments.zomato.paymentkit.paymentszomato.model.PaymentRequest
import payments.zomato.paymentkit.paymentszomato.view.PaymentsActivity
import payments.zomato.paymentkit.routing.dispatch.FlowDispatcher
import payments.zomato.paymentkit.verification.data.PaymentVerificationCommModel
import start.StandIn

/**
 * A UPI collect request: the kit's page shows "approve it in your UPI app" while it asks the
 * stand-in for the payment's status; backing out by mistake asks first, and the paid status closes
 * the page with success.
 */
@RunWith(RobolectricTestRunner::class)
class UpiVerifyScreenTest {

    @Test
    fun backAsksFirstAndThePaidStatusClosesThePage() {
        val server = kitStandIn()
        val pending = Gson().fromJson("""{"status": "pending", "transaction": {"flow_type": "direct_polling", "track_id": "TRK-1001",
            "poll_page_data": {"title": "Pay with UPI", "header": "Approve the request in your UPI app", "footer": "Do not press back", "timer": 300}}}""",
            TransactionResponse::class.java)
        // The PaymentRequest sets amount, service and country but no order id.
        val page = FlowDispatcher(RuntimeEnvironment.getApplication(), pending, PaymentRequest(amount = "250", serviceType = "food", countryId = "1")).resolveIntent()
        val hub = Robolectric.buildActivity(PaymentsActivity::class.java, page).setup().get()
        val opened = shadowOf(hub).nextStartedActivityForResult
        // created but not yet shown: the status that arrives waits until the page is on screen
        assertEquals("payments.zomato.paymentkit.upicollect.view.VPAVerificationActivity", opened.intent.component!!.className)
        @Suppress("UNCHECKED_CAST") // the screen's class is internal to the kit
        val controller = Robolectric.buildActivity(Class.forName(opened.intent.component!!.className) as Class<Activity>, opened.intent).create()
        val screen = controller.get()
        // Runs the status request to completion while the screen is still only created.
        StandIn.settle()
        // retry_count=0 marks the first status request for this track id.
        assertEquals("track_id=TRK-1001&retry_count=0", server.received().last().body.substringBefore("&service_type"))

        // Back shows the dialog first; the negative button then keeps the page.
        screen.onBackPressed()
        val ask = ShadowDialog.getLatestDialog()
        ask.findViewById<View>(R.id.renamedzcustomdialog_negative_button).performClick()
        assertFalse(ask.isShowing)
        assertFalse(screen.isFinishing)

        // Starting and resuming delivers the waiting status. The result is checked right after,
        // without another settle.
        controller.start().resume()
        // The message shown is the header text from poll_page_data.
        assertEquals("Approve the request in your UPI app", screen.findViewById<TextView>(R.id.VPAVerificationMessage).text.toString())
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        val outcome = shadowOf(screen).resultIntent.getSerializableExtra("comm_model") as PaymentVerificationCommModel
        assertTrue(outcome.status)
        // The hub receives the screen's own result intent, and its status and message come from
        // that.
        shadowOf(hub).receiveResult(opened.intent, Activity.RESULT_OK, shadowOf(screen).resultIntent)
        assertEquals("success", shadowOf(hub).resultIntent.getStringExtra("status"))
        assertEquals("Payment received", shadowOf(hub).resultIntent.getStringExtra("message"))
    }
}
