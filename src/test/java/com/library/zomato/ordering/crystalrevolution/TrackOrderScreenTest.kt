/*
 * Follows the app's own path instead of launching the tracking screen directly.
 * OrderSDK.openOrderHistory starts the history, a card is found by its restaurant name, and the
 * intent its tap records is built into a CrystalActivity. The server's received log is then
 * checked for the crystal request's query before the visible texts are compared. The token is set
 * through AppPreferences, and no answers file is loaded.
 */
package com.library.zomato.ordering.crystalrevolution

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.library.zomato.ordering.common.OrderSDK
import com.library.zomato.ordering.crystalrevolution.view.CrystalActivity
import com.library.zomato.ordering.order.history.OrderHistoryActivity
import com.zomato.commons.helpers.AppPreferences
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import start.StandIn
import start.StartedApp

/**
 * Tracking an order as the app opens it: a past order tapped in the order history opens its
 * tracking screen, which shows the status and the rider that the server gives for that tab.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartedApp::class)
class TrackOrderScreenTest {

    private val server get() = StartedApp.server

    @After
    fun tearDown() = server.stop()

    private fun views(v: View): List<View> =
        if (v is ViewGroup) listOf(v) + (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else listOf(v)

    private fun texts(v: View) = views(v).filter { it is TextView && it.isShown }.map { (it as TextView).text.toString() }

    @Test
    fun aTappedOrderShowsItsStatusAndRider() {
        AppPreferences.setString("access_token", "token")
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        OrderSDK.openOrderHistory(from, null)
        val history = Robolectric.buildActivity(OrderHistoryActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        StandIn.settle()
        var card: View? = views(history.window.decorView).first { it is TextView && it.text.toString() == "The Stand-in Bistro" }
        // Climbs from the name's TextView to the nearest ancestor that has a click listener, and
        // the tap goes there. If no ancestor has one, card ends as null and the !! below throws.
        while (card != null && !card.hasOnClickListeners()) card = card.parent as? View
        card!!.performClick()
        val opened = shadowOf(history).nextStartedActivity
        assertEquals(CrystalActivity::class.java.name, opened.component?.className)
        val screen = Robolectric.buildActivity(CrystalActivity::class.java, opened).setup().get()
        StandIn.settle()
        // The first /order/crystal request must name both the tab and source=order_history, which
        // ties the screen's content to the history tap.
        val asked = server.received().first { it.path == "/order/crystal" }.query
        assertTrue(asked, asked.contains("tab_id=TAB-1001") && asked.contains("source=order_history"))
        val shown = texts(screen.window.decorView)
        assertTrue(shown.toString(), shown.containsAll(listOf("Your order is being prepared", "Arriving in 25 minutes", "Ravi Kumar")))
    }
}
