package com.library.tonguestun.faworderingsdk

import android.app.Activity
import com.library.tonguestun.faworderingsdk.communicator.FoodAtWorkSDK
import com.library.tonguestun.faworderingsdk.deeplink.DeepLinkRouter2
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

/** An order's status, opened by the SDK's order link (as a notification or the aerobar opens it). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp")
class OrderStatusScreenTest {

    private val server = StandInServer(File("stubs/server/data")).start()

    @After
    fun tearDown() = server.stop()

    @Test
    fun orderLinkShowsTheOrdersTokenCounterItemsAndTotal() {
        FawHost.start(RuntimeEnvironment.getApplication(), server.url())
        FoodAtWorkSDK.setDeepLinkScheme("zomato") // as the app's FoodAtWorkManager sets it
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The id in the link (501) must reach both the intent and the GET /faw/orders/501 request.
        DeepLinkRouter2.openDeepLink(from, "zomato://faw/order/501")
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(OrderStatusActivity::class.java.name, intent.component?.className)
        val screen = Robolectric.buildActivity(OrderStatusActivity::class.java, intent).setup().get()
        StandIn.settle()

        // any(), because the status screen may make other requests too.
        assertTrue(server.received().map { it.path }.toString(), server.received().any { it.method == "GET" && it.path == "/faw/orders/501" })
        val shown = texts(screen.window.decorView)
        assertTrue(shown.toString(), shown.containsAll(listOf("A-17", "Being prepared", "South Express", "Masala Dosa", "₹126")))
    }
}
