/*
 * Opens the saved addresses screen from the intent OrderSDK.openAddresses starts. It then checks
 * the request that fetched the list and the rows the list shows. The texts helper walks only
 * visible branches, so a row's texts count only when the row and every parent above it are
 * VISIBLE.
 */
package com.library.zomato.ordering.order.address.ui

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.library.zomato.ordering.common.OrderSDK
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
 * The saved addresses list as the app opens it (OrderSDK.openAddresses): the user's addresses
 * come from the API and each shows as a row with its title and subtitle.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartedApp::class, qualifiers = "h1200dp")
class SavedAddressesScreenTest {

    private val server get() = StartedApp.server

    @After
    fun tearDown() = server.stop()

    private fun texts(v: View): List<String> = when {
        // Prunes at the first view that is not VISIBLE: a GONE or INVISIBLE parent drops the text
        // of all its children.
        v.visibility != View.VISIBLE -> emptyList()
        v is TextView -> listOf(v.text.toString())
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun showsTheUsersSavedAddresses() {
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        OrderSDK.openAddresses(from)
        val screen = Robolectric.buildActivity(UserAddressesActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        StandIn.settle()
        // Only the needs_entity_data pair of the query is compared, so other parameters and their
        // order don't matter; a query such as a=1&needs_entity_data=1 passes.
        assertEquals("needs_entity_data=1", server.received().first { it.path == "/order/address/get_user_addresses_with_subzones" }.query
            .split("&").first { it.startsWith("needs_entity_data") })
        val shown = texts(screen.findViewById<View>(com.library.zomato.ordering.R.id.recycleView)!!)
        // containsAll ignores order and any extra texts, so other rows or labels in the list don't
        // fail the check.
        assertTrue(shown.toString(), shown.containsAll(listOf("Home", "12 Lake Road, Sector 5", "Work", "4th Floor, Tower B, Cyber Park")))
    }
}
