/*
 * Opens PaymentOptionsActivity with the intent that PaymentSdk.getSelectPaymentIntent builds for a
 * host activity. A StandInServer provides the payment methods. The test lays out the list by hand
 * and finds rows by the text they hold. It then clicks the saved card row and decodes the result
 * with the same PaymentSdk instance.
 */
package payments.zomato.paymentkit

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import payments.zomato.paymentkit.paymentmethodsv2.PaymentOptionsActivity
import payments.zomato.paymentkit.paymentszomato.model.PaymentMethodRequest
import payments.zomato.paymentkit.paymentszomato.sdk.PaymentSdk
import server.StandInServer
import start.StandIn

/** The payment options screen as a host app opens it (PaymentSdk): the stand-in's methods, and the one chosen goes back to the host. */
@RunWith(RobolectricTestRunner::class)
class PaymentOptionsScreenTest {

    @Test
    fun listsTheMethodsAndTheChosenCardGoesBackToTheHost() {
        val server = StandInServer(File("stubs/server/data")).start()
        StandIn.pointAppAt(server.url())
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The SDK gets the host activity, service "food", country "1", a token string and a
        // StandIn.UserToken.
        val sdk = PaymentSdk(host, "food", "1", "token", StandIn.UserToken())
        val screen = Robolectric.buildActivity(PaymentOptionsActivity::class.java,
                sdk.getSelectPaymentIntent(host, PaymentMethodRequest(amount = "250"))).setup().get()
        // Lets the fetch of payment methods finish before the list is read.
        StandIn.settle()
        val list = screen.findViewById<RecyclerView>(R.id.payment_options_list)
        // A RecyclerView only creates row views during a layout pass, so childCount stays zero
        // without it. The 4000-pixel height gives room for the rows the test looks for.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        val card = rowShowing(list, "HDFC Visa")
        assertTrue(rowShowing(list, "Zomato Credits") != null && rowShowing(list, "asha@okbank") != null)

        // The click goes to the row's inner container view, not to the row itself.
        card!!.findViewById<View>(R.id.container).performClick()
        StandIn.settle()
        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        // getPaymentInstrument reads the chosen instrument back from the result intent; !! fails
        // the test if it returns null.
        assertEquals("HDFC Visa", sdk.getPaymentInstrument(shadowOf(screen).resultIntent)!!.displayText)
    }

    /**
     * Only visits child views the list has created, so a row outside the laid-out area is never
     * found.
     */
    private fun rowShowing(list: RecyclerView, text: String): View? =
        (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { texts(it).contains(text) }

    /**
     * Collects text depth-first: a ViewGroup joins its children's texts with newlines, and any
     * other view adds an empty string.
     */
    private fun texts(view: View): String = when (view) {
        is TextView -> view.text.toString()
        is ViewGroup -> (0 until view.childCount).joinToString("\n") { texts(view.getChildAt(it)) }
        else -> ""
    }
}
