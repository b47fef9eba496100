/*
 * Orders two of an item from counter 21's menu and pays for them, against a server this test
 * starts from stubs/server/data. The test clears the payment kit's cached clients, points the app
 * at the server, signs in and empties the cart, then opens MenuActivity from SelectCafeActivity.
 * row and tapAdd find an item's row and press its stepper. The cart sheet is opened and checked
 * against the validate and default-payment requests, then checkout is tapped. The test ends by
 * checking the create and pay requests, and that the status screen starts for order 501 while the
 * menu finishes.
 */
package com.library.tonguestun.faworderingsdk

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.library.tonguestun.faworderingsdk.location.activity.SelectCafeActivity
import com.library.tonguestun.faworderingsdk.menu.MenuActivity
import com.library.tonguestun.faworderingsdk.menu.interactor.CartInteractor
import com.library.tonguestun.faworderingsdk.orderstatus.OrderStatusActivity
import com.zomato.ui.lib.molecules.ZStepper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import payments.zomato.network.client.RetrofitProvider
import payments.zomato.paymentkit.common.PaymentsGlobalStore
import server.StandInServer
import start.StandIn
import java.io.File

/**
 * Ordering from a counter's menu: two of an item go into the cart, the cart sheet checks them with
 * the ordering API and shows the total and the user's default payment (from the payment kit), and
 * placing the order creates it, pays through the kit and opens its status.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp")
class CartOrderScreenTest {

    /**
     * JUnit makes a new instance for each test, so each test starts its own server.
     */
    private val server = StandInServer(File("stubs/server/data")).start()

    @After
    fun tearDown() = server.stop()

    @Test
    fun itemsAddedFromTheMenuAreOrderedAndPaidFor() {
        // the payment kit keeps the first API that it is given: an earlier test's stand-in may hold it
        RetrofitProvider::class.java.getDeclaredField("retrofit").apply { isAccessible = true }.set(null, null)
        // This field belongs to the PaymentsGlobalStore object itself, so that instance is the
        // receiver rather than null.
        PaymentsGlobalStore::class.java.getDeclaredField("globalService").apply { isAccessible = true }.set(PaymentsGlobalStore, null)
        StandIn.pointAppAt(server.url())
        signIn()
        // Runs on its own thread and is joined, so the menu opens only after the cart has been
        // cleared.
        Thread { CartInteractor.getInstance().clearCart() }.apply { start() }.join()
        val from = Robolectric.buildActivity(SelectCafeActivity::class.java).setup().get()
        MenuActivity.launch("21", from)
        val menu = Robolectric.buildActivity(MenuActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        StandIn.settle()

        repeat(2) {
            tapAdd(row(menu.window.decorView, "Masala Dosa"))
            StandIn.settle()
        }
        assertTrue(texts(menu.window.decorView).toString(), texts(menu.window.decorView).contains("₹120.0"))
        menu.findViewById<View>(R.id.bt_menu).performClick()
        StandIn.settle()

        val sheet = menu.supportFragmentManager.findFragmentByTag("OrderDetailFragment")!!.requireView()
        val validate = server.received().single { it.path == "/faw/carts/validate.json" }
        // single also fails if the cart was validated more than once. Item 2101 must go with
        // quantity 2.
        assertTrue(validate.body, validate.body.contains("\"id\":\"2101\"") && validate.body.contains("\"quantity\":2"))
        assertTrue(server.received().any { it.path == "/payments/get_user_default_payment" })
        val cart = texts(sheet)
        assertTrue(cart.toString(), cart.containsAll(listOf("Masala Dosa", "₹126", menu.getString(R.string.place_order), "asha@okbank")))

        sheet.findViewById<View>(R.id.checkout_button_bg).performClick()
        StandIn.settle()

        val create = server.received().single { it.path == "/faw/orders/create_order.json" }
        assertTrue(create.body, create.body.contains("\"quantity\":2") && create.body.contains("upi_collect"))
        val pay = server.received().single { it.path == "/payments/make_payment" }
        assertTrue(pay.body, pay.body.contains("pay-501"))
        val status = shadowOf(menu).nextStartedActivity
        assertEquals(OrderStatusActivity::class.java.name, status.component?.className)
        // The status screen is keyed by order 501.
        assertEquals("501", status.getStringExtra("ORDER_ID_BUNDLE_KEY"))
        assertTrue(menu.isFinishing)
    }

    private fun row(screen: View, name: String): View {
        // Searches only rows that are laid out: it finds the first RecyclerView with a child
        // showing the name, then returns that child.
        val list = views(screen, RecyclerView::class.java).first { r -> (0 until r.childCount).any { texts(r.getChildAt(it)).contains(name) } }
        return (0 until list.childCount).map { list.getChildAt(it) }.first { texts(it).contains(name) }
    }

    private fun tapAdd(row: View) {
        val stepper = views(row, ZStepper::class.java).first()
        // Tries button_add first, then ll_rootview, and taps whichever is visible and has a click
        // listener. first throws if neither does.
        listOf(com.zomato.ui.lib.R.id.button_add, com.zomato.ui.lib.R.id.ll_rootview).map { stepper.findViewById<View>(it) }
            .first { it.visibility == View.VISIBLE && it.hasOnClickListeners() }.performClick()
    }
}
