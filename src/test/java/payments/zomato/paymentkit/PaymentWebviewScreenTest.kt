/*
 * Turns a pending transaction with a checkout and a return address into a PaymentsActivity intent.
 * The test then builds PaymentWebviewActivity from the intent the hub launches. It checks that the
 * checkout address is loaded and that back shows a confirm dialog whose negative button keeps the
 * page. It also checks that the return address with status=success sets result code 999, which the
 * hub reports as success. The second test calls handleUrl directly on fresh pages to map return
 * addresses to outcomes.
 */
package payments.zomato.paymentkit

import android.content.Intent
import android.view.View
import android.webkit.WebView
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
import payments.zomato.paymentkit.webview.PaymentWebviewActivity

/**
 * The bank's page for a payment: the kit opens the checkout address in its web view; backing out
 * by mistake asks first and "No" keeps the page; the bank's return address with status=success
 * closes it as paid. What the return address carries decides the outcome.
 */
@RunWith(RobolectricTestRunner::class)
class PaymentWebviewScreenTest {

    @Test
    fun backAsksBeforeCancellingAndTheBanksReturnAddressCompletesThePayment() {
        // Called only for its side effect of pointing the kit's service at a fresh server; the
        // server itself is not read.
        kitStandIn()
        // This transaction has no flow_type but does have checkout_url and response_url, and the
        // hub is expected to open the web view for it.
        val pending = Gson().fromJson("""{"status": "pending", "transaction": {"track_id": "TRK-1001",
            "checkout_url": "http://127.0.0.1/bank/checkout", "response_url": "http://127.0.0.1/bank/return"}}""", TransactionResponse::class.java)
        val page = FlowDispatcher(RuntimeEnvironment.getApplication(), pending, PaymentRequest(orderId = "9", amount = "250", serviceType = "food", countryId = "1")).resolveIntent()
        val hub = Robolectric.buildActivity(PaymentsActivity::class.java, page).setup().get()
        val opened = shadowOf(hub).nextStartedActivityForResult
        val screen = Robolectric.buildActivity(PaymentWebviewActivity::class.java, opened.intent).setup().get()
        val web = screen.findViewById<WebView>(R.id.renamedwebView)
        assertEquals("http://127.0.0.1/bank/checkout", shadowOf(web).lastLoadedUrl)

        // The back press must not finish the screen; a dialog must show first.
        screen.onBackPressed()
        val ask = ShadowDialog.getLatestDialog()
        assertTrue(ask.isShowing)
        // The negative button closes the dialog and leaves the page open.
        ask.findViewById<View>(R.id.renamedzcustomdialog_negative_button).performClick()
        assertFalse(ask.isShowing)
        assertFalse(screen.isFinishing)

        // Returning true means the web view does not load the return address itself; the screen
        // sets its result right away.
        assertTrue(shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, "http://127.0.0.1/bank/return?status=success"))
        assertEquals(999, shadowOf(screen).resultCode)
        // The hub gets code 999 with no data and still reports success, so the code alone carries
        // the outcome.
        shadowOf(hub).receiveResult(opened.intent, 999, null)
        assertEquals("success", shadowOf(hub).resultIntent.getStringExtra("status"))
    }

    @Test
    fun bankReturnAddressDecidesTheOutcome() {
        kitStandIn()
        // Builds a new screen that has only a checkout_url extra, so each case starts from a page
        // with no result set.
        fun page() = Robolectric.buildActivity(PaymentWebviewActivity::class.java, Intent(RuntimeEnvironment.getApplication(),
            PaymentWebviewActivity::class.java).putExtra("checkout_url", "http://127.0.0.1/bank/checkout")).setup().get()
        val declined = page()
        assertTrue(declined.handleUrl("http://127.0.0.1/bank/return?status=failed&message=Declined&desc=Card%2520blocked"))
        assertEquals(997, shadowOf(declined).resultCode)
        assertEquals("Declined", shadowOf(declined).resultIntent.getStringExtra("message"))
        assertEquals("Card blocked", shadowOf(declined).resultIntent.getStringExtra("desc"))
        val blank = page()
        // An empty status also gives code 997, the same as status=failed.
        blank.handleUrl("http://127.0.0.1/bank/return?status=")
        assertEquals(997, shadowOf(blank).resultCode)
        // an address on the way, without a status, is loaded and the page stays
        val onTheWay = page()
        assertFalse(onTheWay.handleUrl("http://127.0.0.1/bank/return?step=2"))
        assertFalse(onTheWay.isFinishing)
    }
}
