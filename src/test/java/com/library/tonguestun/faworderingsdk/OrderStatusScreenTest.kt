/*
 * Opens the ordering SDK's order status screen through DeepLinkRouter2, against a StandInServer.
 * The tests check the requests sent, the shown texts, a row's paddings, what scrolling binds, and
 * the rating body posted. openOrder first sets the server to answer from a variant folder. It then
 * starts FawHost with the server's url, sets the link scheme, opens the order link from a bare
 * activity and builds the OrderStatusActivity that was started. Every controller is added to
 * opened, so tearDown can pause, stop and destroy each one, newest first, before stopping the
 * server.
 */
package com.library.tonguestun.faworderingsdk

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.library.tonguestun.faworderingsdk.communicator.FoodAtWorkSDK
import com.library.tonguestun.faworderingsdk.deeplink.DeepLinkRouter2
import com.library.tonguestun.faworderingsdk.orderstatus.OrderStatusActivity
import com.zomato.sushilib.organisms.ratings.SushiRatingBar
import com.zomato.ui.lib.atom.ZButton
import com.zomato.ui.lib.molecules.FlowLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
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

    /**
     * Created anew for each test instance and stopped in tearDown.
     */
    private val server = StandInServer(File("stubs/server/data")).start()

    /** The screens opened, closed again at the end as the user leaves them (the order's data goes with its screen). */
    private val opened = ArrayList<ActivityController<out Activity>>()

    @After
    fun tearDown() {
        // Reversed so the newest screen is destroyed first, in the order a user backing out would
        // close them; the server stops only after all screens are gone.
        opened.reversed().forEach { it.pause().stop().destroy() }
        server.stop()
    }

    @Test
    fun orderLinkShowsTheOrdersTokenCounterItemsAndTotal() {
        FawHost.start(RuntimeEnvironment.getApplication(), server.url())
        // Set before openDeepLink, because the order link below uses this scheme.
        FoodAtWorkSDK.setDeepLinkScheme("zomato") // as the app's FoodAtWorkManager sets it
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        DeepLinkRouter2.openDeepLink(from, "zomato://faw/order/501")
        // The router does not show the screen itself: the intent it started is read from the
        // launcher's shadow and checked before it is built.
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(OrderStatusActivity::class.java.name, intent.component?.className)
        val screen = Robolectric.buildActivity(OrderStatusActivity::class.java, intent).also { opened.add(it) }.setup().get()
        StandIn.settle()

        // Only a GET to this order's path counts; any other requests the screen makes are allowed.
        assertTrue(server.received().map { it.path }.toString(), server.received().any { it.method == "GET" && it.path == "/faw/orders/501" })
        val shown = texts(screen.window.decorView)
        assertTrue(shown.toString(), shown.containsAll(listOf("A-17", "Being prepared", "South Express", "Masala Dosa", "₹126")))
    }

    /** The order that the variant's answers give, opened by its order link as the first case opens it. */
    private fun openOrder(variant: String, orderId: Int): OrderStatusActivity {
        // Called before the link is opened, so the variant folder is set for the screen's
        // requests.
        server.answerFirstFrom(File("stubs/server/data-variants/$variant"))
        FawHost.start(RuntimeEnvironment.getApplication(), server.url())
        FoodAtWorkSDK.setDeepLinkScheme("zomato")
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        DeepLinkRouter2.openDeepLink(from, "zomato://faw/order/$orderId")
        val screen = Robolectric.buildActivity(OrderStatusActivity::class.java, shadowOf(from).nextStartedActivity).also { opened.add(it) }.setup().get()
        StandIn.settle()
        return screen
    }

    /** Order 501 with 30 items (Dish 1 to Dish 30). */
    private fun openLongOrder() = openOrder("faw-order-many-items", 501)

    @Test
    fun anItemRowBeforeAnotherIsIndentedAtTheStartAndNotSpacedBelow() {
        val screen = openLongOrder()
        // Expected paddings come from the same dimension resource in pixel offsets, so they hold
        // at any density.
        val base = screen.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
        val row = views(screen.window.decorView, FlowLayout::class.java).first { texts(it).contains("Dish 1") }
        // Checked in the order start, top, end, bottom: only the bottom is 0 for a row that has
        // another row after it.
        assertEquals(listOf(base, base, base, 0), listOf(row.paddingStart, row.paddingTop, row.paddingEnd, row.paddingBottom))
    }

    @Test
    fun scrollingALongOrderShowsEachReusedRowWithItsOwnItem() {
        val screen = openLongOrder()
        val list = screen.findViewById<RecyclerView>(R.id.recycler_view)
        // Sixty scrolls of 100 px, 6000 px in all, reach the end of the list, so Dish 30 must be
        // bound into a reused row.
        repeat(60) { list.scrollBy(0, 100) }
        StandIn.settle()
        val shown = texts(list)
        assertTrue(shown.toString(), shown.contains("Dish 30"))
    }

    @Test
    fun scrollingALongOrderShowsEachCountersName() {
        val screen = openOrder("faw-order-counters", 502)

        // the rows that scroll off are bound again to the counters further down
        val list = screen.findViewById<RecyclerView>(R.id.recycler_view)
        // Texts are collected after every scroll, because rows leave the screen as others enter;
        // the set keeps each text once.
        val seen = HashSet(texts(list))
        repeat(40) { list.scrollBy(0, 200); seen.addAll(texts(list)) }
        val counters = listOf("South Express", "Chaat Corner", "Wok Station", "Tandoor House", "Salad Bar", "Juice Point", "Pizza Oven", "Biryani Pot")
        // Filtering in the list's own order and comparing with the full list fails for any counter
        // never seen, whatever order they appeared in.
        assertEquals(counters, counters.filter { it in seen })
    }

    @Test
    fun aLowRatingSendsTheSubTagsCheckedUnderTheirCategory() {
        val screen = openOrder("faw-order-rating", 501)

        // The rating bar's child at index 1 is tapped, and the dialog it opens is then looked up
        // by its fragment tag.
        views(screen.window.decorView, SushiRatingBar::class.java).single().getChildAt(1).performClick()
        StandIn.settle()
        // requireView throws if the dialog fragment has no view yet.
        val dialog = screen.supportFragmentManager.findFragmentByTag("OrderRatingDialogFragment")!!.requireView()
        tapTag(dialog, "Taste")
        tapTag(dialog, "Cold food")
        // single requires exactly one ZButton in the dialog, and that button submits the rating.
        views(dialog, ZButton::class.java).single().performClick()
        StandIn.settle()

        val rate = server.received().single { it.path == "/faw/orders/501/rate" }
        // The body must contain this exact JSON text: the checked sub-tag's id listed under its
        // category's key.
        assertTrue(rate.body, rate.body.contains("\"tags\":{\"31\":[\"312\"]}"))
    }

    private fun tapTag(dialog: View, tag: String) {
        // Searches the bound children of every RecyclerView in the dialog for the first row
        // showing the tag, then taps the TextView whose text is exactly that tag.
        val row = views(dialog, RecyclerView::class.java).flatMap { r -> (0 until r.childCount).map { r.getChildAt(it) } }.first { texts(it).contains(tag) }
        views(row, TextView::class.java).first { it.text == tag }.performClick()
        StandIn.settle()
    }
}
