package com.library.zomato.ordering.menucart

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.application.zomato.app.uikit.SingleServeCartTypeToken
import com.application.zomato.startup.AppSettings
import com.library.zomato.ordering.R
import com.library.zomato.ordering.crystalrevolution.view.CrystalActivity
import com.library.zomato.ordering.home.data.SingleServeCartDataModel
import com.library.zomato.ordering.location.search.ui.LocationSearchActivity
import com.library.zomato.ordering.menucart.views.MenuCartActivity
import com.zomato.commons.network.ResponseParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.StandIn
import start.StartedApp
import java.io.File
import java.net.URLDecoder

/**
 * Placing the order from the cart as the app opens it for a ready-made order: with the user's
 * details and a deliverable address from the server, "Place order" goes through the payment kit
 * (its hash in order/make, then its make_payment with the order's id) and, once the server says
 * the payment went through, the order's tracking opens. The server's word decides: a declined
 * payment shows the failure and opens nothing; without an address the button opens the address
 * search instead of placing the order.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartedApp::class)
class PlaceOrderScreenTest {

    /**
     * A getter, not a stored value, so every use reads StartedApp.server at that moment.
     */
    private val server get() = StartedApp.server

    @After
    fun stopServer() = server.stop()

    private fun texts(v: View): List<String> = when {
        v.visibility != View.VISIBLE -> emptyList()
        v is TextView -> listOf(v.text.toString())
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Bodies are form-encoded and are decoded before substring checks. first throws if the path
     * was never requested.
     */
    private fun body(path: String) = URLDecoder.decode(server.received().first { it.path == path }.body, "UTF-8")

    /** The cart of a one-dish order, opened as a tapped snippet opens it, answered from [variants]. */
    private fun openCart(vararg variants: String): Pair<MenuCartActivity, View> {
        AppSettings.setString("access_token", "token")
        AppSettings.setInt("uid", 7)
        // Variants are queued before the cart opens, because the cart's requests are made while it
        // opens and settles.
        variants.forEach { server.answerFirstFrom(File("stubs/server/data-variants/$it")) }
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        val cartData: SingleServeCartDataModel = ResponseParser.gson.fromJson(
            """{"res_id":1001,"currency":"₹","country_id":1,"postback_params":"pb","items":[{"id":"11","name":"Paneer Tikka","price":180}]}""",
            SingleServeCartTypeToken().type)
        MenuCartActivity.start(from, cartData.getMenuCartModel())
        val screen = Robolectric.buildActivity(MenuCartActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        StandIn.settle()
        return screen to screen.supportFragmentManager.findFragmentByTag("CartFragment")!!.requireView().rootView
    }

    @Test
    fun placingTheOrderPaysThroughTheKitAndOpensTheOrdersTracking() {
        val (screen, cart) = openCart("place-order")
        assertTrue(texts(cart).toString(), texts(cart).containsAll(listOf("asha@okbank", "Place order")))
        cart.findViewById<View>(R.id.checkout_button_bg)!!.performClick()
        StandIn.settle()
        val order = body("/order/make.json")
        // The order names the restaurant and the server's deliverable address, and carries the
        // kit's payment_info.
        assertTrue(order, order.contains("res_id=1001") && order.contains("address_id=501") && order.contains("payment_info="))
        val payment = body("/payments/make_payment")
        assertTrue(payment, payment.contains("order_id=T-9001") && payment.contains("payment_method_type=upi_collect"))
        // startsWith checks that the status request leads with the id the make call returned.
        assertTrue(body("/order/get_payments_status").startsWith("order_id=T-9001"))
        // Tracking is started plainly, not for a result, and carries the order's id as tabId.
        val tracking = shadowOf(screen).nextStartedActivity
        assertEquals(CrystalActivity::class.java.name, tracking.component!!.className)
        assertEquals("T-9001", tracking.getStringExtra("tabId"))
    }

    @Test
    fun aPaymentTheServerDeclinesShowsTheFailureAndOpensNoTracking() {
        // Both variants are used: the order goes through as in the first test, and payment-failed
        // changes the server's word on the payment.
        val (screen, cart) = openCart("place-order", "payment-failed")
        cart.findViewById<View>(R.id.checkout_button_bg)!!.performClick()
        StandIn.settle()
        assertTrue(texts(cart).toString(), texts(cart).containsAll(listOf("Payment failed", "Your bank declined the payment")))
        // null means no activity was started at all, tracking included.
        assertEquals(null, shadowOf(screen).nextStartedActivity)
    }

    @Test
    fun withoutADeliveryAddressTheCartAsksForOneAndPlacesNoOrder() {
        val (screen, cart) = openCart("place-order-no-address")
        assertTrue(texts(cart).toString(), texts(cart).contains("Select address at next step"))
        cart.findViewById<View>(R.id.checkout_button_bg)!!.performClick()
        StandIn.settle()
        // Without an address the tap never reaches order/make, so no order is created.
        assertFalse(server.received().any { it.path == "/order/make.json" })
        // the location search, as the location kit's host builds it (the app's own subclass of it)
        val search = Class.forName(shadowOf(screen).nextStartedActivity.component!!.className)
        assertTrue(search.name, LocationSearchActivity::class.java.isAssignableFrom(search))
    }
}
