/*
 * Opens order history through OrderSDK.openOrderHistory, with a token saved in AppPreferences
 * before the screen is built. It then checks the query of the request for the first page. It also
 * checks that one order's restaurant, place, dishes and status appear among the visible texts of
 * the window.
 */
package com.library.zomato.ordering.order.history

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.library.zomato.ordering.common.OrderSDK
import com.zomato.commons.helpers.AppPreferences
import org.junit.After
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
 * The signed-in user's past orders as the app opens them (OrderSDK.openOrderHistory): the first
 * page comes from the API and each order shows its restaurant, place and dishes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartedApp::class)
class OrderHistoryScreenTest {

    private val server get() = StartedApp.server

    @After
    fun tearDown() = server.stop()

    private fun texts(v: View): List<String> = when {
        v.visibility != View.VISIBLE -> emptyList()
        v is TextView -> listOf(v.text.toString())
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun showsTheSignedInUsersOrders() {
        // signed in: the app keeps the user's token
        AppPreferences.setString("access_token", "token")
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The second argument is null here; the screen's intent is then taken from the activity
        // the call started.
        OrderSDK.openOrderHistory(from, null)
        val screen = Robolectric.buildActivity(OrderHistoryActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        StandIn.settle()
        // first throws if no request was made to this path, so the test fails here before any
        // assertion.
        val asked = server.received().first { it.path == "/order/alltabs.json" }.query
        // Each parameter is matched as a substring of the raw query: the type, start=0 and
        // count=10 for a first page of ten.
        assertTrue(asked, asked.contains("type=ONLINE_ORDER") && asked.contains("start=0") && asked.contains("count=10"))
        // Reads the whole window rather than one list, and only its VISIBLE branches.
        val shown = texts(screen.window.decorView)
        assertTrue(shown.toString(), shown.containsAll(listOf("The Stand-in Bistro", "Lake Road, Sector 5", "2 x Paneer Tikka, 1 x Garlic Naan", "Delivered")))
    }
}
