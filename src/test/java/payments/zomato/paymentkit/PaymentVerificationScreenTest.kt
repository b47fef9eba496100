/*
 * Builds a pending upi TransactionResponse that names an app package and a payment uri, and turns
 * it into a PaymentsActivity intent with FlowDispatcher.resolveIntent. The first run has no such
 * package installed and expects a failed result. The package is then installed in Robolectric's
 * package manager and the activity is built again. The hub launches the app, receives its answer,
 * posts it to the kitStandIn server, and returns that verdict.
 */
package payments.zomato.paymentkit

import android.app.Activity
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import payments.zomato.paymentkit.models.transaction.TransactionResponse
import payments.zomato.paymentkit.paymentszomato.model.PaymentRequest
import payments.zomato.paymentkit.paymentszomato.view.PaymentsActivity
import payments.zomato.paymentkit.routing.dispatch.FlowDispatcher
import start.StandIn

/**
 * Paying in the bank's UPI app: without the app the payment fails at once with a message; with it,
 * what the app answers is verified with the stand-in, whose verdict goes back to the caller.
 */
@RunWith(RobolectricTestRunner::class)
class PaymentVerificationScreenTest {

    @Test
    fun missingUpiAppFailsAndTheAppsAnswerIsVerifiedWithTheServer() {
        val server = kitStandIn()
        val app = RuntimeEnvironment.getApplication()
        val pending = Gson().fromJson("""{"status": "pending", "transaction": {"flow_type": "upi", "track_id": "TRK-1001",
            "intent": {"package_name": "in.bank.upi", "uri": "upi://pay?pa=zomato@bank&am=250"}}}""", TransactionResponse::class.java)
        // A lambda, so each activity below gets its own freshly resolved intent.
        val page = { FlowDispatcher(app, pending, PaymentRequest(amount = "250", serviceType = "food", countryId = "1")).resolveIntent() }

        val missing = Robolectric.buildActivity(PaymentsActivity::class.java, page()).setup().get()
        assertEquals("failed", shadowOf(missing).resultIntent.getStringExtra("status"))
        // The message is the package name followed directly by "app not present", with no space:
        // "in.bank.upi" becomes "in.bank.upiapp not present".
        assertEquals("in.bank.upiapp not present", shadowOf(missing).resultIntent.getStringExtra("message"))

        // Installing the package makes the second run find the app instead of failing.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = "in.bank.upi"
            applicationInfo = ApplicationInfo().also { it.packageName = "in.bank.upi" }
        })
        val hub = Robolectric.buildActivity(PaymentsActivity::class.java, page()).setup().get()
        val opened = shadowOf(hub).nextStartedActivityForResult
        // The hub's launched intent must target the package named in the transaction.
        assertEquals("in.bank.upi", opened.intent.`package`)
        // The UPI app's answer carries the extra Status=SUCCESS.
        shadowOf(hub).receiveResult(opened.intent, Activity.RESULT_OK, Intent().putExtra("Status", "SUCCESS"))
        StandIn.settle()
        // The body starts with flow_type and track_id, then data holding the answer as JSON,
        // {"Status":"SUCCESS"}, URL-encoded. substringBefore drops "&service_type" and everything
        // after it from the comparison.
        assertEquals("flow_type=upi&track_id=TRK-1001&data=%7B%22Status%22%3A%22SUCCESS%22%7D", server.received().last().body.substringBefore("&service_type"))
        // The status and message come from the server's reply to that verification.
        assertEquals("success", shadowOf(hub).resultIntent.getStringExtra("status"))
        assertEquals("Payment successful", shadowOf(hub).resultIntent.getStringExtra("message"))
    }
}
