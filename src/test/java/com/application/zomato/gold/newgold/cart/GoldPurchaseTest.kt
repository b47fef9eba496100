/*
 * Drives a gold plan purchase under Robolectric. openCart follows a gold_home link through the
 * router to the plans page, taps "Buy 12 months" and builds the cart from the intent the plans
 * page recorded. Each test then taps "Proceed to pay" and polls the main looper until the expected
 * intent or request appears. It finishes by checking the server's log of received requests.
 * Helpers find views by their text and climb to the nearest click listener to tap them.
 */
package com.application.zomato.gold.newgold.cart

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.application.zomato.gold.newgold.cart.views.GoldCartActivity
import com.application.zomato.red.planpage.view.GoldPlanPageActivity
import com.application.zomato.red.thankyoupage.GoldThankYouActivity
import com.application.zomato.routers.DeepLinkRouter
import com.application.zomato.startup.AppSettings
import com.zomato.commons.helpers.AppPreferences
import com.application.zomato.location.LocationManager2
import com.google.gson.Gson
import com.library.zomato.ordering.location.model.ZomatoLocation
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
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

/** Buying a gold plan: from the plans page's buy button through the cart and the payment kit to the membership. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartedApp::class)
class GoldPurchaseTest {

    @Before
    fun signedIn() {
        AppSettings.setString("access_token", "token")
        AppSettings.setInt("uid", 7)
        val location = """{"entity_name":"Park Street","entity_type":"subzone","entity_id":77,"city":{"id":2,"name":"Kolkata"}}"""
        // The same JSON is cached in preferences and loaded into the location manager, so both
        // agree on subzone 77 in city 2.
        AppPreferences.setString("cached_zomato_location", location)
        // The app keeps its location for the process: an earlier test's (e.g. one without a city) would stay.
        LocationManager2.instance.updateZomatoLocation(Gson().fromJson(location, ZomatoLocation::class.java), false)
    }

    @After
    fun stopServer() = StartedApp.server.stop()

    @Test
    fun planPaidThroughTheKitShowsTheMembership() {
        val cart = openCart()
        click(cart, "Proceed to pay")
        // Each poll consumes the cart's recorded intents. The first one that names the thank-you
        // screen ends the wait and is used to build that screen below.
        val thanks = waitFor { started(cart).firstOrNull { it.component?.className == GoldThankYouActivity::class.java.name } }

        val received = StartedApp.server.received()
        val order = received.first { it.path == "/red/purchase_init" }
        // Passing the body as the message shows the whole request on failure, and the contains
        // checks allow the fields in any order.
        assertTrue(order.body, order.body.contains("plan_id=12") && order.body.contains("payment_method_type=upi_collect"))
        val paid = received.first { it.path == "/payments/make_payment" }
        assertTrue(paid.body, paid.body.contains("order_id=GP12") && paid.body.contains("payments_hash=hash-GP12"))
        assertTrue(received.any { it.path == "/red/purchase_getstatus" && it.body.contains("order_id=GP12") })

        val page = Robolectric.buildActivity(GoldThankYouActivity::class.java, thanks).setup().get()
        StandIn.settle()
        val shown = texts(page.window.decorView)
        assertTrue(shown.toString(), shown.containsAll(listOf("Welcome to Gold", "12 months membership")))
    }

    /** The kit took the payment but the server's status says failed: no membership, the failure and a retry show. */
    @Test
    fun paymentTheServerRefusesGivesNoMembership() {
        // Set before openCart, so the requests this test makes can be answered from the
        // gold-declined variant.
        StartedApp.server.answerFirstFrom(File("stubs/server/data-variants/gold-declined"))
        val cart = openCart()
        click(cart, "Proceed to pay")
        // Waits only for the status request to arrive; settle runs before the cart's texts are
        // read.
        waitFor { StartedApp.server.received().firstOrNull { it.path == "/red/purchase_getstatus" } }
        StandIn.settle()
        assertTrue(started(cart).none { it.component?.className == GoldThankYouActivity::class.java.name })
        val shown = texts(cart.window.decorView)
        assertTrue(shown.toString(), shown.containsAll(listOf("Payment failed", "The bank declined the payment", "Retry")))
    }

    private fun openCart(): Activity {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("zomato://gold_home?source=test"))
        val router = Robolectric.buildActivity(DeepLinkRouter::class.java, link).setup().get()
        // Takes the router's first recorded intent as the plans page; unlike the cart's intent
        // below, its class is not checked.
        val plans = Robolectric.buildActivity(GoldPlanPageActivity::class.java, shadowOf(router).nextStartedActivity).setup().get()
        StandIn.settle()
        click(plans, "Buy 12 months")
        val cartIntent = shadowOf(plans).nextStartedActivity
        assertEquals(GoldCartActivity::class.java.name, cartIntent.component?.className)
        val cart = Robolectric.buildActivity(GoldCartActivity::class.java, cartIntent).setup().get()
        StandIn.settle()
        return cart
    }

    private fun click(screen: Activity, text: String) {
        // views lists parents before children, so the first shown TextView in tree order whose
        // text starts with the label wins. startsWith lets a label match longer text, and no match
        // at all throws NoSuchElementException.
        var v: View? = views(screen.window.decorView).first { it is TextView && it.isShown && it.text.toString().startsWith(text) }
        // Climbs to the nearest view that has a click listener; reaching the root leaves v null,
        // and the !! below then throws.
        while (v != null && !v.hasOnClickListeners()) v = v.parent as? View
        v!!.performClick()
    }

    /**
     * Drains every recorded intent until the shadow returns null, and drained intents are not
     * returned again.
     */
    private fun started(screen: Activity): List<Intent> = generateSequence { shadowOf(screen).nextStartedActivity }.toList()

    private fun <T> waitFor(find: () -> T?): T {
        // The deadline is 20 s, which with 50 ms sleeps allows at most about 400 polls.
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end) {
            // Runs the posted main-looper work on each poll, while the sleep gives other threads
            // time to answer.
            shadowOf(Looper.getMainLooper()).idle()
            find()?.let { return it }
            Thread.sleep(50)
        }
        // The received paths show how far the flow got before the wait timed out.
        throw AssertionError("nothing came: " + StartedApp.server.received().map { it.path })
    }

    private fun views(v: View): List<View> =
        if (v is ViewGroup) listOf(v) + (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else listOf(v)

    /**
     * Unlike views, only shown TextViews count. ViewGroups are always descended into, and each
     * leaf checks isShown itself.
     */
    private fun texts(v: View): List<String> =
        if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else if (v is TextView && v.isShown) listOf(v.text.toString()) else emptyList()
}
