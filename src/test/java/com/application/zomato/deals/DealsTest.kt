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
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import java.io.File
import java.time.Duration

/** A restaurant's deals, opened by the app's link (zomato://deals/<res id>): listed, a deal's page, buying one. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartedApp::class, qualifiers = "h1200dp")
class DealsTest {

    @Before
    fun signedInWithALocation() {
        AppSettings.setString("access_token", "token")
        AppSettings.setInt("uid", 7)
        LocationManager2.instance.updateZomatoLocation(ZomatoLocation().apply { entityId = 1; entityType = "city" }, false)
    }

    @After
    fun stopServer() = StartedApp.server.stop()

    @Test
    fun dealsListedAndADealsPage() {
        val page = openDeals()
        assertEquals("/deals/restaurant/42", StartedApp.server.received().last().path)
        assertTrue(texts(page.window.decorView).containsAll(listOf("Dinner for two", "₹999 for 2 people", "Buy deal")))

        clickText(page.window.decorView, "Details")
        StandIn.settle()
        assertEquals("deal_id=D1", StartedApp.server.received().last().query)
        assertTrue(texts(sheet(page, "BottomSheetDealDetails")).containsAll(listOf("What you get", " • 2 main courses", "Buy deal")))
    }

    @Test
    fun buyingADealOpensItsCartAndThePaymentKit() {
        val page = openDeals()
        // The deal's button row carries its button's action.
        find(page.window.decorView, ZDealCardType1::class.java)!!.findViewById<View>(R.id.buttonContainer)!!.performClick()
        StandIn.settle()

        val request = StartedApp.server.received().last()
        assertEquals("/deals/cart", request.path)
        assertEquals("D1", part(request.body, "deal_id"))
        val cart = sheet(page, "bottom_sheet_deal_cart")
        assertTrue(texts(cart).containsAll(listOf("Dinner for two", "Deal price", "₹999", "Pay")))

        // Paying: the cart's payment row opens the payment kit's saved methods for the deal's amount.
        cart.findViewById<View>(R.id.payment_container)!!.performClick()
        val pay = shadowOf(page).nextStartedActivityForResult.intent
        assertEquals(SelectSavedPaymentMethodsActivity::class.java.name, pay.component?.className)
        assertEquals(listOf("deals_cart", "₹999"), listOf(pay.getStringExtra("source"), pay.getStringExtra("sub_total")))
    }

    /** The cart's note closes by its cross. */
    @Test
    fun cartNoteClosesByItsCross() {
        StartedApp.server.answerFirstFrom(File("stubs/server/data-variants/deal-cart-info"))
        val page = openDeals()
        find(page.window.decorView, ZDealCardType1::class.java)!!.findViewById<View>(R.id.buttonContainer)!!.performClick()
        StandIn.settle()
        val cart = sheet(page, "bottom_sheet_deal_cart")
        assertTrue(texts(cart).contains("Booking needed"))
        cart.findViewById<View>(R.id.crossButton)!!.performClick()
        StandIn.settle()
        assertFalse(texts(cart).contains("Booking needed"))
    }

    /** Buying needs a signed-in user: a signed-out one is sent to sign in first, and no cart is asked for. */
    @Test
    fun signedOutBuyerIsAskedToSignIn() {
        AppSettings.setString("access_token", "")
        val page = openDeals()
        find(page.window.decorView, ZDealCardType1::class.java)!!.findViewById<View>(R.id.buttonContainer)!!.performClick()
        StandIn.settle()

        assertEquals(ZomatoActivity::class.java.name, shadowOf(page).nextStartedActivity.component?.className)
        assertTrue(StartedApp.server.received().none { it.path == "/deals/cart" })
    }

    @Test
    fun cancellingABoughtDeal() {
        val page = openDeals(43)
        clickText(page.window.decorView, "Cancel deal")
        StandIn.settle()
        val sheet = sheet(page, "BottomSheetDealCancellation")
        assertTrue(texts(sheet).containsAll(listOf("Why are you cancelling?", "Change of plans")))

        clickText(sheet, "Change of plans")
        StandIn.settle()
        clickText(sheet, "Confirm cancellation")
        StandIn.settle()

        val paths = StartedApp.server.received().map { it.path }
        val request = StartedApp.server.received()[paths.indexOf("/deals/cancel")]
        assertEquals(listOf("2", "D1", "43"), listOf("cancel_code", "deal_id", "res_id").map { part(request.body, it) })
        assertEquals(null, page.supportFragmentManager.findFragmentByTag("BottomSheetDealCancellation"))
        // The page asks for the restaurant's deals again.
        assertEquals("/deals/restaurant/43", paths.last())
    }

    /** Turning the screen keeps one deals page: the restored one, with no second page added over it. */
    @Test
    fun turningTheScreenKeepsOneDealsPage() {
        val page = openDealsPage(42)
        page.recreate()
        StandIn.settle()
        assertEquals(1, page.get().supportFragmentManager.fragments.count { it.id == R.id.fragmentHolder })
    }

    /** The screen turned while the cancellation sheet is open: confirming still has the page ask for its deals again. */
    @Test
    fun cancellingAfterTurningTheScreen() {
        val page = openDealsPage(43)
        clickText(page.get().window.decorView, "Cancel deal")
        StandIn.settle()
        page.recreate()
        StandIn.settle()
        val sheet = sheet(page.get(), "BottomSheetDealCancellation")
        clickText(sheet, "Change of plans")
        StandIn.settle()
        clickText(sheet, "Confirm cancellation")
        StandIn.settle()
        assertEquals(listOf("/deals/cancel", "/deals/restaurant/43"), StartedApp.server.received().takeLast(2).map { it.path })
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
