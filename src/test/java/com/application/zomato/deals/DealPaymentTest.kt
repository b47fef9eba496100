package com.application.zomato.deals

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.application.zomato.R
import com.application.zomato.deals.dealsListing.view.DealsPageActivity
import com.application.zomato.location.LocationManager2
import com.application.zomato.login.ZomatoActivity
import com.application.zomato.routers.DeepLinkRouter
import com.application.zomato.startup.AppSettings
import com.zomato.library.payments.paymentmethods.view.SelectSavedPaymentMethodsActivity
import com.zomato.ui.lib.organisms.snippets.deals.type1.ZDealCardType1
import com.library.zomato.ordering.location.model.ZomatoLocation
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.StandIn
import start.StartedApp
import java.time.Duration

/** Buying a deal: its cart pays with the user's preferred method and the server's answer settles the purchase. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartedApp::class, qualifiers = "h1200dp")
class DealPaymentTest {

    @Before
    fun signedInWithALocation() {
        AppSettings.setString("access_token", "token")
        AppSettings.setInt("uid", 7)
        LocationManager2.instance.updateZomatoLocation(ZomatoLocation().apply { entityId = 1; entityType = "city" }, false)
        // The deal's cart names the user's preferred method (a bank).
        StartedApp.server.answerFirstFrom(File("stubs/server/data-variants/deal-pay"))
    }

    @After
    fun stopServer() = StartedApp.server.stop()

    @Test
    fun dealPaidWithThePreferredMethod() {
        val page = payForTheDeal()
        val paid = StartedApp.server.received().first { it.path == "/deals/make_payment" }
        assertEquals("D1", part(paid.body, "deal_id"))
        val info = part(paid.body, "payment_info")!!
        assertTrue(info, info.contains("\"payment_method_type\":\"netbanking\"") && info.contains("\"payment_method_id\":\"12\""))
        // Bought: the cart closes and the page asks for the restaurant's deals again.
        assertEquals(null, page.supportFragmentManager.findFragmentByTag("bottom_sheet_deal_cart"))
        assertEquals("/deals/restaurant/42", StartedApp.server.received().last().path)
    }

    /** The screen turned while the cart is open: paying still has the page ask for its deals again. */
    @Test
    fun dealPaidAfterTurningTheScreen() {
        val page = openDealsPage(42)
        find(page.get().window.decorView, ZDealCardType1::class.java)!!.findViewById<View>(R.id.buttonContainer)!!.performClick()
        StandIn.settle()
        page.recreate()
        StandIn.settle()
        clickText(sheet(page.get(), "bottom_sheet_deal_cart"), "Pay")
        StandIn.settle()
        assertEquals(listOf("/deals/make_payment", "/deals/restaurant/42"), StartedApp.server.received().takeLast(2).map { it.path })
    }

    /** The server refuses the payment: the cart stays open with the failure and its retry. */
    @Test
    fun paymentTheServerRefusesKeepsTheCart() {
        StartedApp.server.answerFirstFrom(File("stubs/server/data-variants/deal-pay-refused"))
        val page = payForTheDeal()
        val cart = sheet(page, "bottom_sheet_deal_cart")
        assertTrue(texts(cart).toString(), texts(cart).containsAll(listOf("Payment declined by the bank", "Retry")))
        assertEquals("/deals/make_payment", StartedApp.server.received().last().path)
    }

    private fun payForTheDeal(): FragmentActivity {
        val page = openDeals()
        find(page.window.decorView, ZDealCardType1::class.java)!!.findViewById<View>(R.id.buttonContainer)!!.performClick()
        StandIn.settle()
        val cart = sheet(page, "bottom_sheet_deal_cart")
        assertTrue(texts(cart).containsAll(listOf("Deal price", "₹999", "Pay")))
        clickText(cart, "Pay")
        StandIn.settle()
        return page
    }

    private fun openDeals(resId: Int = 42): FragmentActivity = openDealsPage(resId).get()

    /** The deals page as the router opens it, kept as a controller so that a test can turn the screen. */
    private fun openDealsPage(resId: Int): ActivityController<DealsPageActivity> {
        val router = Robolectric.buildActivity(DeepLinkRouter::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("zomato://deals/$resId"))).setup().get()
        // The router opens the restaurant, then the deals page over it a moment later.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        val next = generateSequence { shadowOf(router).nextStartedActivity }
            .first { it.component?.className == DealsPageActivity::class.java.name }
        val page = Robolectric.buildActivity(DealsPageActivity::class.java, next).setup()
        StandIn.settle()
        return page
    }

    /** A form field of a multipart body. */
    private fun part(body: String, name: String): String? =
        Regex("name=\"$name\"[^\\n]*\\n(?:[^\\r\\n]+\\r?\\n)*\\r?\\n([^\\r\\n]*)").find(body)?.groupValues?.get(1)

    private fun sheet(page: FragmentActivity, tag: String): View =
        (page.supportFragmentManager.findFragmentByTag(tag) as DialogFragment).dialog!!.window!!.decorView

    private fun find(v: View, type: Class<out View>): View? = when {
        type.isInstance(v) -> v
        v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it), type) }
        else -> null
    }

    /** Taps a shown text: the nearest view that listens for the tap, the text or one that holds it. */
    private fun clickText(v: View, text: String): Boolean = when {
        v is TextView && v.text.toString() == text && v.isShown ->
            generateSequence(v as View) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        v is ViewGroup -> (0 until v.childCount).any { clickText(v.getChildAt(it), text) }
        else -> false
    }

    private fun texts(v: View): List<String> = when {
        v.visibility != View.VISIBLE -> emptyList()
        v is TextView -> listOf(v.text.toString())
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }
}
