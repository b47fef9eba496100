/*
 * Drives the zlcart deep link through DeepLinkRouter under Robolectric, for a user with a stored
 * access token, uid and cached location, then checks the screen and the requests that
 * StartedApp.server recorded. Each test builds the router from a view intent and reads the
 * activity it started from its shadow. When that activity is the cart, the test builds it from the
 * same intent. StandIn.settle() is called before any request or shown text is checked, and the
 * server is stopped after each test.
 */
package com.application.zomato.zomaland

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.routers.DeepLinkRouter
import com.application.zomato.startup.AppSettings
import com.application.zomato.tabbed.home.HomeActivity
import com.application.zomato.zomaland.viewcontroller.CartActivity
import com.zomato.commons.helpers.AppPreferences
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
import java.io.File
import start.StandIn
import start.StartedApp

/** Buying event tickets as the app's zlcart link opens the cart for a signed-in user. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartedApp::class)
class BuyTicketsTest {

    @Before
    fun signedIn() {
        // These values are stored before every test, so the link is handled as for a signed-in
        // user; the cached location is a subzone in city 2.
        AppSettings.setString("access_token", "token")
        AppSettings.setInt("uid", 7)
        AppPreferences.setString("cached_zomato_location",
            """{"entity_name":"Park Street","entity_type":"subzone","entity_id":77,"city":{"id":2,"name":"Kolkata"}}""")
    }

    @After
    fun stopServer() = StartedApp.server.stop()

    /**
     * Depth first, parent before its children, so a ViewGroup is listed as well as each of its
     * descendants; a leaf gives a one-item list.
     */
    private fun views(v: View): List<View> =
        if (v is ViewGroup) listOf(v) + (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else listOf(v)

    private fun texts(v: View) = views(v).filter { it is TextView && it.isShown }.map { (it as TextView).text.toString() }

    /**
     * Climbs from the view to the first view that has a click listener, because a row's label may
     * not handle clicks itself; the !! throws if no ancestor has one.
     */
    private fun tap(view: View) {
        var v: View? = view
        while (v != null && !v.hasOnClickListeners()) v = v.parent as? View
        v!!.performClick()
    }

    @Test
    fun cartLinkWithoutAUsableEventGoesHomeInstead() {
        // The event_id is not a number, so the router is expected to open HomeActivity and no
        // event request should reach the server.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("zomato://zlcart?event_id=five"))
        val router = Robolectric.buildActivity(DeepLinkRouter::class.java, link).setup().get()
        assertEquals(HomeActivity::class.java.name, shadowOf(router).nextStartedActivity.component?.className)
        // Settled before the server's log is read, so any request the router had started is
        // already recorded.
        StandIn.settle()
        assertTrue(StartedApp.server.received().none { it.path.startsWith("/zomaland/event/") })
    }

    @Test
    fun cartListsTheEventsTickets() {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("zomato://zlcart?event_id=5"))
        val router = Robolectric.buildActivity(DeepLinkRouter::class.java, link).setup().get()
        val opened = shadowOf(router).nextStartedActivity
        assertEquals(CartActivity::class.java.name, opened.component?.className)
        val cart = Robolectric.buildActivity(CartActivity::class.java, opened).setup().get()
        StandIn.settle()
        // first throws if the cart was never requested; the query must also carry the event id,
        // not only the path.
        val asked = StartedApp.server.received().first { it.path == "/zomaland/event/5/cart" }
        assertTrue(asked.query, asked.query.contains("event_id=5"))
        val shown = texts(cart.window.decorView)
        assertTrue(shown.toString(), shown.containsAll(listOf("Stand-in Music Fest", "Day pass", "VIP pass")))
        // One day pass added: the cart goes back to the server with it selected.
        tap(views(cart.window.decorView).first { it is TextView && it.isShown && it.text.toString() == "ADD" })
        StandIn.settle()
        // The last cart request is the one sent after ADD; its body is URL-decoded before ticket
        // 31 with count 1 is looked for.
        val updated = StartedApp.server.received().filter { it.path == "/zomaland/event/5/cart" }.last()
        assertTrue(updated.body, Uri.decode(updated.body).contains("\"ticket_id\":31") && Uri.decode(updated.body).contains("\"count\":1"))
    }

    @Test
    fun firstCartTotalTakesTheEventsCurrency() {
        // The cart-dirham variant is set before the link opens, so the first cart the screen gets
        // is expected to show its total as AED0.
        StartedApp.server.answerFirstFrom(File("stubs/server/data-variants/cart-dirham"))
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("zomato://zlcart?event_id=5"))
        val router = Robolectric.buildActivity(DeepLinkRouter::class.java, link).setup().get()
        val cart = Robolectric.buildActivity(CartActivity::class.java, shadowOf(router).nextStartedActivity).setup().get()
        StandIn.settle()
        // The total sits below the tickets: scrolled to, as a user does.
        cart.findViewById<RecyclerView>(com.application.zomato.R.id.zl_cart_rv)!!.scrollToPosition(8)
        // Idling the main looper lets the RecyclerView lay out and bind the rows scrolled into
        // view before texts reads them.
        shadowOf(Looper.getMainLooper()).idle()
        val shown = texts(cart.window.decorView)
        assertTrue(shown.toString(), shown.contains("AED0"))
    }
}
