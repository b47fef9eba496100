/*
 * Each test signs in and calls OrderSummaryActivity.start from a bare launching activity. It
 * builds the summary from the intent that call queued, and settles before reading. The first test
 * checks the server saw the tab request for the id passed to start, then reads the window's shown
 * texts. The second checks that the toolbar's back icon finishes the screen. server is a getter,
 * so each use reads StartedApp.server afresh, and tearDown stops it after every test.
 */
package com.library.zomato.ordering.order.ordersummary

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.application.zomato.startup.AppSettings
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.StandIn
import start.StartedApp

/**
 * An order's summary as the app opens it (OrderSummaryActivity.start, from the order history's
 * "view summary" and the order_summary deep link): the tab comes from the server and the screen
 * shows the restaurant, the status, each dish with its cost, the bill and the order's details.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartedApp::class, qualifiers = "h1200dp")
class OrderSummaryScreenTest {

    private val server get() = StartedApp.server

    @After
    fun tearDown() = server.stop()

    private fun views(v: View): List<View> =
        if (v is ViewGroup) listOf(v) + (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else listOf(v)

    @Test
    fun anOrdersItemsBillAndStatusAreShown() {
        AppSettings.setString("access_token", "token")
        AppSettings.setInt("uid", 7)
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        OrderSummaryActivity.start(from, "TAB-1001")
        val opened = shadowOf(from).nextStartedActivity
        assertEquals(OrderSummaryActivity::class.java.name, opened.component?.className)
        val screen = Robolectric.buildActivity(OrderSummaryActivity::class.java, opened).setup().get()
        StandIn.settle()
        assertTrue(server.received().any { it.path == "/order/tab.json/TAB-1001" })
        // Keeps the text of every TextView that is shown along with its ancestors, in depth-first
        // order.
        val shown = views(screen.window.decorView).filter { it is TextView && it.isShown }.map { (it as TextView).text.toString() }
        assertTrue(shown.toString(), shown.containsAll(listOf("The Stand-in Bistro", "Delivered on 12 Jun, 8:40 PM",
            "Paneer Tikka", "₹360", "Garlic Naan", "Item total", "₹420", "Grand total", "₹450", "TAB-1001", "Paid online")))
    }

    /** The toolbar shows its back icon beside the chat action, and a tap on it goes back. */
    @Test
    fun theToolbarsBackIconShowsAndGoesBack() {
        AppSettings.setString("access_token", "token")
        AppSettings.setInt("uid", 7)
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        OrderSummaryActivity.start(from, "TAB-1001")
        val screen = Robolectric.buildActivity(OrderSummaryActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        StandIn.settle()
        // zToolbar is nullable on the activity, and !! fails the test if it was never set up.
        val back = screen.zToolbar!!.leftIcon
        assertTrue(back.isShown)
        back.performClick()
        // The click finishes the activity directly. isFinishing is true without any extra
        // settling.
        assertTrue(screen.isFinishing)
    }
}
