/*
 * Walks through the event tickets flow. TicketsListActivity is started from a plain activity, asks
 * /zomaland/tickets and lists the tickets. Tapping one starts TicketActivity, whose texts are read
 * before and after scrolling its list. views flattens the tree, and texts keeps the text of
 * visible TextViews.
 */
package com.application.zomato.zomaland.viewcontroller

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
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
 * The user's event tickets as the app opens them: the list the server gives, and a tapped ticket
 * opening its booking details (ticket number, price, time, QR text).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartedApp::class)
class TicketsScreenTest {

    /**
     * A getter, so each use reads StartedApp.server afresh.
     */
    private val server get() = StartedApp.server

    @After
    fun tearDown() = StartedApp.server.stop()

    private fun views(v: View): List<View> =
        if (v is ViewGroup) listOf(v) + (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else listOf(v)

    private fun texts(v: View) = views(v).filter { it is TextView && it.isShown }.map { (it as TextView).text.toString() }

    @Test
    fun theServersTicketsAreListedAndATappedOneShowsItsDetails() {
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        from.startActivity(TicketsListActivity.createIntent(from))
        val list = Robolectric.buildActivity(TicketsListActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        StandIn.settle()
        val asked = server.received().first { it.path == "/zomaland/tickets" }
        assertEquals("GET", asked.method)
        // orEmpty makes a request with no query fail the assertion instead of throwing.
        assertTrue(asked.query.orEmpty(), asked.query.orEmpty().contains("app_version="))
        val listed = texts(list.window.decorView)
        assertTrue(listed.toString(), listed.containsAll(listOf("Stand-in Music Fest", "Riverside Grounds")))
        var row: View? = views(list.window.decorView).first { it is TextView && it.text.toString() == "Stand-in Music Fest" }
        // Climbs to the first ancestor with a click listener. as? View gives null at the window's
        // root, and row!! then throws.
        while (row != null && !row.hasOnClickListeners()) row = row.parent as? View
        row!!.performClick()
        // The intent the tap started, taken from the list screen's shadow.
        val opened = shadowOf(list).nextStartedActivity
        assertEquals(TicketActivity::class.java.name, opened.component?.className)
        val ticket = Robolectric.buildActivity(TicketActivity::class.java, opened).setup().get()
        StandIn.settle()
        val shown = texts(ticket.window.decorView).toMutableList()
        // The ticket number and price sit at the foot of the list: scrolled to, as a user does.
        ticket.findViewById<RecyclerView>(com.application.zomato.R.id.ticket_content)!!.scrollToPosition(10)
        // Idling the main looper lets the scroll lay out before the texts are read.
        shadowOf(Looper.getMainLooper()).idle()
        // Texts are collected both before and after the scroll, since rows scrolled out of view
        // leave the tree.
        shown += texts(ticket.window.decorView)
        assertTrue(shown.toString(), shown.containsAll(listOf("ZL-501-A", "₹1,998", "4 PM onwards", "Admits 2")))
        // Matched with contains, since the name may be part of a longer text.
        assertTrue(shown.toString(), shown.any { it.contains("Stand-in Music Fest") })
    }
}
