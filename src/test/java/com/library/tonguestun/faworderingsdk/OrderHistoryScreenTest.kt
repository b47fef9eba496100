/*
 * Opens order history through the SDK's deep link and checks three things. The screen must request
 * the first page of both the active and the all-orders lists, and it must show an order's fields
 * from the stub data. Tapping that order's row must then open its status screen with the order id.
 * The h1200dp qualifier makes the screen tall enough for the RecyclerView to lay out its rows. The
 * test reads the screen with the package's texts() and views() helpers.
 */
package com.library.tonguestun.faworderingsdk

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import com.library.tonguestun.faworderingsdk.communicator.FoodAtWorkSDK
import com.library.tonguestun.faworderingsdk.deeplink.DeepLinkRouter2
import com.library.tonguestun.faworderingsdk.myorders.FwOrderHistoryActivity
import com.library.tonguestun.faworderingsdk.orderstatus.OrderStatusActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.StandInServer
import start.FawHost
import start.StandIn
import java.io.File

/** Order history, opened by the SDK's link: the running and all-orders tabs list what the API answers. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp")
class OrderHistoryScreenTest {

    /**
     * A new started server per test instance, stopped in tearDown.
     */
    private val server = StandInServer(File("stubs/server/data")).start()

    @After
    fun tearDown() = server.stop()

    @Test
    fun historyListsTheOrdersAndATapOpensThatOrdersStatus() {
        FawHost.start(RuntimeEnvironment.getApplication(), server.url())
        // Set before the link is opened, matching the link's zomato scheme.
        FoodAtWorkSDK.setDeepLinkScheme("zomato") // as the app's FoodAtWorkManager sets it
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        DeepLinkRouter2.openDeepLink(from, "zomato://faw/oh")
        val screen = Robolectric.buildActivity(FwOrderHistoryActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        StandIn.settle()

        // Keeps only the /faw/orders queries, without assuming which tab asks first.
        val asked = server.received().filter { it.path == "/faw/orders" }.map { it.query }
        // Page 1 with active=true and with active=false: one request per tab.
        assertTrue(asked.toString(), asked.contains("page=1&active=true") && asked.contains("page=1&active=false"))
        val shown = texts(screen.window.decorView)
        // Strings as the screen formats them, e.g. the time "13 Dec, 12:40 PM" and the price
        // "₹126.0".
        assertTrue(shown.toString(), shown.containsAll(listOf("A-17", "South Express", "13 Dec, 12:40 PM", "₹126.0")))

        // The row is found by its visible text rather than its position, and the click goes to the
        // row's root view.
        val list = views(screen.window.decorView, RecyclerView::class.java).first()
        (0 until list.childCount).map { list.getChildAt(it) }.first { texts(it).contains("A-17") }.performClick()
        val status = shadowOf(screen).nextStartedActivity
        assertEquals(OrderStatusActivity::class.java.name, status.component?.className)
        // The status screen receives the order id as a string extra, here "501".
        assertEquals("501", status.getStringExtra("ORDER_ID_BUNDLE_KEY"))
    }
}
