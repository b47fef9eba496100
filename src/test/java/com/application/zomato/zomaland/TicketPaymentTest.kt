/*
 * Pays for two day passes through an event's cart link with the payment kit, then follows the
 * result. open routes a link through DeepLinkRouter and builds whichever activity that starts.
 * payForTwoDayPasses uses open to reach the cart and taps checkout. waitFor polls until a result
 * appears. started drains the cart's queue of started intents, so each intent is seen by only one
 * call. The first test follows the booking link to its ticket page; the second loads declining
 * answers and expects the failure to show instead.
 */
package com.application.zomato.zomaland

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.application.zomato.R
import com.application.zomato.location.LocationManager2
import com.application.zomato.routers.DeepLinkRouter
import com.application.zomato.startup.AppSettings
import com.application.zomato.zomaland.v2.ZLTicketPageActivity
import com.google.gson.Gson
import com.library.zomato.ordering.location.model.ZomatoLocation
import com.zomato.commons.helpers.AppPreferences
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

/** Event tickets paid through the payment kit from the event's cart link, ending on the booking's ticket page. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartedApp::class)
class TicketPaymentTest {

    @Before
    fun signedIn() {
        AppSettings.setString("access_token", "token")
        AppSettings.setInt("uid", 7)
        val location = """{"entity_name":"Park Street","entity_type":"subzone","entity_id":77,"city":{"id":2,"name":"Kolkata"}}"""
        AppPreferences.setString("cached_zomato_location", location)
        // Sets the same location in the location manager as well as in preferences, parsed from
        // the same JSON.
        LocationManager2.instance.updateZomatoLocation(Gson().fromJson(location, ZomatoLocation::class.java), false)
    }

    @After
    fun stopServer() = StartedApp.server.stop()

    @Test
    fun ticketsPaidThroughTheKitOpenTheBooking() {
        val cart = payForTwoDayPasses()
        // Waits for an intent whose data names ticket_details. Intents that don't match are
        // dropped on each poll.
        val booking = waitFor { started(cart).firstOrNull { it.data?.toString()?.contains("ticket_details") == true } }

        val received = StartedApp.server.received()
        val order = received.first { it.path == "/zomaland/purchase" }
        // The body is form-encoded, so it is decoded before looking for the ticket JSON. A count
        // of 2 matches the two passes.
        assertTrue(order.body, order.body.contains("event_id=5") && Uri.decode(order.body).contains("{\"ticket_id\":31,\"count\":2}"))
        val paid = received.first { it.path == "/payments/make_payment" }
        assertTrue(paid.body, paid.body.contains("order_id=ZL9") && paid.body.contains("payments_hash=hash-ZL9") && paid.body.contains("amount=1998.0"))
        assertTrue(received.any { it.path == "/zomaland/paymentstatus" && it.body.contains("order_id=ZL9") })

        val page = open(booking.data.toString())
        assertEquals(ZLTicketPageActivity::class.java, page.javaClass)
        // The ticket page asks with the order id, ZL9, as its ticket_id.
        assertTrue(StartedApp.server.received().last().query.contains("ticket_id=ZL9"))
        assertTrue(texts(page.window.decorView).containsAll(listOf("Booking confirmed", "Stand-in Music Fest", "Day pass x 2")))
    }

    /** The kit took the payment but the server's status says failed: no booking opens, the failure shows. */
    @Test
    fun paymentTheServerRefusesOpensNoBooking() {
        // Set before the cart opens, so the cart's first answers come from that folder.
        StartedApp.server.answerFirstFrom(File("stubs/server/data-variants/tickets-declined"))
        val cart = payForTwoDayPasses()
        waitFor { StartedApp.server.received().firstOrNull { it.path == "/zomaland/paymentstatus" } }
        // Lets the status answer reach the cart before its texts are read.
        StandIn.settle()
        // Checks only the intents not yet taken from the queue.
        assertTrue(started(cart).none { it.data?.toString()?.contains("ticket_details") == true })
        assertTrue(texts(cart.window.decorView).containsAll(listOf("Payment failed", "Retry", "Change payment method")))
    }

    /** The event's cart link, as the app opens it with the payment kit; the server's cart holds two day passes. */
    private fun payForTwoDayPasses(): Activity {
        val cart = open("zomato://zomaland/cart?event_id=5&use_payment_sdk=1")
        assertTrue(texts(cart.window.decorView).containsAll(listOf("Day pass", "asha@okbank - UPI")))
        cart.findViewById<View>(R.id.cv_checkout_container)!!.performClick()
        return cart
    }

    private fun open(link: String): Activity {
        val router = Robolectric.buildActivity(DeepLinkRouter::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get()
        val next = shadowOf(router).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val screen = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next).setup().get()
        StandIn.settle()
        return screen
    }

    /**
     * Takes every queued started intent until the queue is empty. A later call returns only
     * intents started after this one.
     */
    private fun started(screen: Activity): List<Intent> = generateSequence { shadowOf(screen).nextStartedActivity }.toList()

    private fun <T> waitFor(find: () -> T?): T {
        // The deadline is 20 seconds away. Each round idles the main looper, checks, then sleeps
        // 50 ms, which gives roughly 400 rounds at most.
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            find()?.let { return it }
            Thread.sleep(50)
        }
        // The message lists the paths of all requests received, showing how far the flow got.
        throw AssertionError("nothing came: " + StartedApp.server.received().map { it.path })
    }

    private fun views(v: View): List<View> =
        if (v is ViewGroup) listOf(v) + (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else listOf(v)

    private fun texts(v: View): List<String> =
        views(v).filter { it is TextView && it.isShown }.map { (it as TextView).text.toString() }
}
