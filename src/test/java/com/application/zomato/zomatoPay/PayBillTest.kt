/*
 * Covers a bill paid through the payment kit, from the cart to the success page. Each test loads
 * server answer sets from stub directories, opens the cart through the router, enters 500 and taps
 * the checkout container. It then checks the requests the server recorded (order, kit payment,
 * transaction status) and which activity the cart started. waitFor polls the main looper against a
 * deadline for results that a single settle does not bring, and started() drains the cart's
 * recorded intents. Tests that need a different outcome load a further answer set after the one
 * loaded in @Before.
 */
package com.application.zomato.zomatoPay

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.application.zomato.R
import com.application.zomato.location.LocationManager2
import com.application.zomato.routers.DeepLinkRouter
import com.application.zomato.startup.AppSettings
import com.application.zomato.zomatoPay.success.ZomatoPaySuccessActivity
import com.library.zomato.ordering.location.model.ZomatoLocation
import com.library.zomato.ordering.personaldetails.PersonalDetailsActivity
import com.zomato.ui.android.buttons.NewTipToggle
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.StandIn
import start.StartedApp

/** Paying a restaurant's bill through the payment kit, from the pay link's cart to the success page. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartedApp::class, qualifiers = "h1200dp")
class PayBillTest {

    @Before
    fun signedInWithALocation() {
        AppSettings.setString("access_token", "token")
        AppSettings.setInt("uid", 7)
        LocationManager2.instance.updateZomatoLocation(ZomatoLocation().apply { entityId = 1; entityType = "city" }, false)
        // This restaurant's cart pays through the payment kit (should_use_payment_sdk) for a verified phone.
        StartedApp.server.answerFirstFrom(File("stubs/server/data-variants/pay-kit"))
    }

    @After
    fun stopServer() = StartedApp.server.stop()

    @Test
    fun billPaidThroughTheKitOpensTheSuccessPage() {
        val cart = payFiveHundred()
        // started() empties the queue on each poll, so waitFor keeps looking at newly started
        // intents until the success page's intent appears.
        val success = waitFor { started(cart).firstOrNull { it.component?.className == ZomatoPaySuccessActivity::class.java.name } }

        val received = StartedApp.server.received()
        val order = received.first { it.path == "/cashless/make_payment" }
        // Worked numbers: the 500 bill less the ₹100 offer gives 400, sent with two decimals as
        // "400.00".
        assertEquals("400.00", part(order.body, "total_amount"))
        val paid = received.first { it.path == "/payments/make_payment" }
        // The body is passed as the assert message so that a failure prints what was sent.
        assertTrue(paid.body, paid.body.contains("order_id=ZP7") && paid.body.contains("payments_hash=hash-ZP7") && paid.body.contains("amount=400.00"))
        // The status call must carry the same order id that the kit payment used.
        assertTrue(received.any { it.path == "/cashless/transaction_status" && part(it.body, "order_id") == "ZP7" })

        // The success intent was only recorded, so the page is built from it here.
        val page = Robolectric.buildActivity(ZomatoPaySuccessActivity::class.java, success).setup().get()
        StandIn.settle()
        // last{} takes the latest status call, which is the one the success page made itself.
        assertTrue(StartedApp.server.received().last { it.path == "/cashless/payment_status_v2" }.body.contains("order_id=ZP7"))
        assertTrue(texts(page.window.decorView).containsAll(listOf("Payment successful", "Paid to Cafe Lumen", "₹400")))
    }

    /** The kit took the payment but the server's status is not success: no success page, the failure shows. */
    @Test
    fun paymentTheServerDoesNotConfirmShowsTheFailure() {
        StartedApp.server.answerFirstFrom(File("stubs/server/data-variants/pay-declined"))
        val cart = payFiveHundred()
        // The test waits for the status call, not for an activity, because on failure no activity
        // should start.
        waitFor { StartedApp.server.received().firstOrNull { it.path == "/cashless/transaction_status" } }
        StandIn.settle()
        assertTrue(started(cart).none { it.component?.className == ZomatoPaySuccessActivity::class.java.name })
        // isShown is true only if the view and all its ancestors are visible; !! fails at once if
        // the layout has no pg_failure.
        assertTrue(cart.findViewById<View>(R.id.pg_failure)!!.isShown)
        assertTrue(texts(cart.window.decorView).containsAll(listOf("Payment failed", "Retry")))
    }

    /** A tip picked on the cart is paid with the bill: the order carries the tip and a total that includes it. */
    @Test
    fun aTipPickedOnTheCartIsPaidWithTheBill() {
        StartedApp.server.answerFirstFrom(File("stubs/server/data-variants/pay-kit-tip"))
        val cart = open("zomato://pay/restaurant?res_id=42")
        edits(cart.window.decorView).first().setText("500")
        StandIn.settle()
        // Picks the toggle whose label is "+ ₹20"; first throws if there is no such toggle.
        tips(cart.window.decorView).first { it.findViewById<TextView>(R.id.button_textview).text.toString() == "+ ₹20" }.performClick()
        StandIn.settle()
        cart.findViewById<View>(R.id.cv_checkout_container)!!.performClick()
        waitFor { started(cart).firstOrNull { it.component?.className == ZomatoPaySuccessActivity::class.java.name } }

        val order = StartedApp.server.received().first { it.path == "/cashless/make_payment" }
        // The tip goes as "20" with no decimals, while the total is 400 + 20 formatted as
        // "420.00".
        assertEquals("20", part(order.body, "tip_amount"))
        assertEquals("420.00", part(order.body, "total_amount"))
    }

    /** A phone verified from the cart brings the cart back: it is fetched again, with no processing cover left over it. */
    @Test
    fun aPhoneVerifiedFromTheCartReloadsTheCart() {
        StartedApp.server.answerFirstFrom(File("stubs/server/data-variants/pay-kit-unverified"))
        val cart = open("zomato://pay/restaurant?res_id=42")
        edits(cart.window.decorView).first().setText("500")
        StandIn.settle()
        cart.findViewById<View>(R.id.cv_checkout_container)!!.performClick()
        // Only the looper is idled here, so the verify screen's start can be read straight after
        // the click.
        shadowOf(Looper.getMainLooper()).idle()
        // For an unverified phone, checkout starts PersonalDetailsActivity for a result instead of
        // paying.
        val verify = shadowOf(cart).nextStartedActivityForResult
        assertEquals(PersonalDetailsActivity::class.java.name, verify.intent.component?.className)
        // The fetches made so far are counted, so a reload shows as a higher count whatever the
        // starting number was.
        val fetched = StartedApp.server.received().count { it.path == "/cashless/restaurant" }

        // Returns RESULT_OK with an empty intent, as a finished verification would.
        shadowOf(cart).receiveResult(verify.intent, Activity.RESULT_OK, Intent())
        StandIn.settle()
        assertTrue(StartedApp.server.received().count { it.path == "/cashless/restaurant" } > fetched)
        // refreshProgressContainer is the processing cover; it must not remain on screen after the
        // reload.
        assertFalse(cart.findViewById<View>(R.id.refreshProgressContainer)!!.isShown)
    }

    /**
     * Shared path for the paying tests: enter 500, check what the pay button shows, tap it, and
     * return the cart without waiting.
     */
    private fun payFiveHundred(): Activity {
        val cart = open("zomato://pay/restaurant?res_id=42")
        edits(cart.window.decorView).first().setText("500")
        StandIn.settle()
        // The pay button shows the kit's default method (the stand-in's UPI id) and the amount to pay.
        assertTrue(texts(cart.window.decorView).containsAll(listOf("asha@okbank - UPI", "₹400.00", "Pay bill")))
        cart.findViewById<View>(R.id.cv_checkout_container)!!.performClick()
        return cart
    }

    /**
     * The sequence stops at the first null, so this empties the queue; a later call sees only
     * activities started after it.
     */
    private fun started(screen: Activity): List<Intent> = generateSequence { shadowOf(screen).nextStartedActivity }.toList()

    /** A form field of a multipart body. */
    private fun part(body: String, name: String): String? =
        Regex("name=\"$name\"[^\\n]*\\n(?:[^\\r\\n]+\\r?\\n)*\\r?\\n([^\\r\\n]*)").find(body)?.groupValues?.get(1)

    private fun <T> waitFor(find: () -> T?): T {
        // The deadline is 20 seconds of wall time, polled every 50 ms.
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end) {
            // Each round runs the main-looper work posted since the last round before looking
            // again.
            shadowOf(Looper.getMainLooper()).idle()
            find()?.let { return it }
            Thread.sleep(50)
        }
        // Reached only when the deadline passes, which fails the test.
        throw AssertionError("nothing came")
    }

    private fun open(link: String): Activity {
        val router = Robolectric.buildActivity(DeepLinkRouter::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get()
        val next = shadowOf(router).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val screen = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next).setup().get()
        StandIn.settle()
        return screen
    }

    private fun edits(v: View): List<EditText> = when (v) {
        is EditText -> listOf(v)
        is ViewGroup -> (0 until v.childCount).flatMap { edits(v.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * NewTipToggle is matched before ViewGroup, so the toggle itself is returned for clicking and
     * its children are not searched.
     */
    private fun tips(v: View): List<NewTipToggle> = when (v) {
        is NewTipToggle -> listOf(v)
        is ViewGroup -> (0 until v.childCount).flatMap { tips(v.getChildAt(it)) }
        else -> emptyList()
    }

    private fun texts(v: View): List<String> = when {
        v.visibility != View.VISIBLE -> emptyList()
        v is TextView -> listOf(v.text.toString())
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }
}
