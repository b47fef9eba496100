package com.application.zomato.zomatoPay

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import com.application.zomato.location.LocationManager2
import com.application.zomato.routers.DeepLinkRouter
import com.application.zomato.startup.AppSettings
import com.application.zomato.tabbed.home.HomeActivity
import java.io.File
import com.library.zomato.ordering.location.model.ZomatoLocation
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.StandIn
import start.StartedApp

/** Paying a restaurant's bill, opened by the app's link (zomato://pay/...) through its router. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartedApp::class, qualifiers = "h1200dp")
class PayAtRestaurantTest {

    @Before
    fun signedInWithALocation() {
        AppSettings.setString("access_token", "token")
        AppSettings.setInt("uid", 7)
        LocationManager2.instance.updateZomatoLocation(ZomatoLocation().apply { entityId = 1; entityType = "city" }, false)
    }

    @After
    fun stopServer() = StartedApp.server.stop()

    @Test
    fun billAmountEnteredGetsTheOfferTakenOff() {
        val cart = open("zomato://pay/restaurant?res_id=42")
        val request = StartedApp.server.received().last()
        assertEquals("/cashless/restaurant", request.path)
        assertEquals("42", part(request.body, "res_id"))

        edits(cart.window.decorView).first().setText("500")
        StandIn.settle()

        val shown = texts(cart.window.decorView)
        assertTrue(shown.containsAll(listOf("Cafe Lumen", "Flat 20% off", "₹100", "To pay", "₹400")))
    }

    /** A bill of 0 is a mistake the page shrugs off: nothing is taken off and no total is shown. */
    @Test
    fun zeroBillShowsNoTotal() {
        val cart = open("zomato://pay/restaurant?res_id=42")
        val amount = edits(cart.window.decorView).first()
        amount.setText("500")
        StandIn.settle()
        amount.setText("0")
        StandIn.settle()

        val shown = texts(cart.window.decorView)
        assertEquals("", shown[shown.indexOf("Flat 20% off") + 1])
        assertEquals("₹0", shown[shown.indexOf("To pay") + 1])
    }

    /** The amount takes at most the capsule's digits before the decimal point and two after it. */
    @Test
    fun amountKeepsToItsDigits() {
        val cart = open("zomato://pay/restaurant?res_id=42")
        val amount = edits(cart.window.decorView).first()
        "12345678.999".forEach { amount.text.append(it.toString()) }
        StandIn.settle()
        assertEquals("123456.99", amount.text.toString().replace(",", ""))
        val shown = texts(cart.window.decorView)
        assertEquals("₹24,691.39", shown[shown.indexOf("Flat 20% off") + 1])
        assertEquals("₹98,765.6", shown[shown.indexOf("To pay") + 1])
    }

    /** Credits the cart says to apply come off the bill, under the title the server gave them. */
    @Test
    fun creditsToApplyComeOffTheBill() {
        val cart = billOfFiveHundred("pay-zcredits")

        val shown = texts(cart.window.decorView)
        assertTrue(shown.toString(), shown.contains("Zomato Credits"))
        assertEquals("₹350", shown[shown.indexOf("To pay") + 1])
    }

    /** Credits taken off can be put back: the bill is worked out again for the amount entered, without them. */
    @Test
    fun creditsRemovedAreNoLongerTakenOff() {
        val cart = billOfFiveHundred("pay-zcredits")

        tapRemove(cart)
        val shown = texts(cart.window.decorView)
        assertEquals(shown.toString(), listOf("Flat 20% off", "₹100"), shown.subList(shown.indexOf("Flat 20% off"), shown.indexOf("Flat 20% off") + 2))
        assertEquals("₹400", shown[shown.indexOf("To pay") + 1])
        assertTrue(shown.toString(), shown.contains("Apply"))
    }

    /** The applied promo's remove button takes the promo and its discount off the bill. */
    @Test
    fun removingTheAppliedPromoTakesItsDiscountOff() {
        val cart = billOfFiveHundred("pay-promo-applied")
        assertEquals("₹350", texts(cart.window.decorView).let { it[it.indexOf("To pay") + 1] })

        tapRemove(cart)
        val shown = texts(cart.window.decorView)
        assertFalse(shown.toString(), shown.contains("SAVE50 applied"))
        assertEquals("₹400", shown[shown.indexOf("To pay") + 1])
    }

    /** The keyboard's Done fetches the cart again; the bill amount entered stays, and so does its total. */
    @Test
    fun amountEnteredStaysWhenDoneFetchesTheCartAgain() {
        val cart = open("zomato://pay/restaurant?res_id=42")
        val amount = edits(cart.window.decorView).first()
        amount.setText("500")
        StandIn.settle()
        amount.onEditorAction(EditorInfo.IME_ACTION_DONE)
        StandIn.settle()

        assertEquals(2, StartedApp.server.received().count { it.path == "/cashless/restaurant" })
        assertEquals("500", edits(cart.window.decorView).first().text.toString())
        val shown = texts(cart.window.decorView)
        assertEquals("₹400", shown[shown.indexOf("To pay") + 1])
    }

    /** A pay link whose restaurant id is not a number names no cart: the app opens at its home. */
    @Test
    fun payLinkWithoutARestaurantOpensNoCart() {
        val router = Robolectric.buildActivity(DeepLinkRouter::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("zomato://pay/restaurant?res_id=abc"))).setup().get()
        val opened = generateSequence { shadowOf(router).nextStartedActivity }.map { it.component?.className }.toList()
        assertEquals(listOf(HomeActivity::class.java.name), opened)
        assertTrue(StartedApp.server.received().none { it.path.startsWith("/cashless/") })
    }

    /** Turning the screen rebuilds the cart page; back then still closes it. */
    @Test
    fun backAfterTurningTheScreenClosesTheCart() {
        val router = Robolectric.buildActivity(DeepLinkRouter::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("zomato://pay/restaurant?res_id=42"))).setup().get()
        val next = shadowOf(router).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val controller = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next).setup()
        StandIn.settle()
        controller.recreate()
        StandIn.settle()

        val cart = controller.get()
        cart.onBackPressed()
        assertTrue(cart.isFinishing)
    }

    @Test
    fun successPageShowsThePayment() {
        val success = open("zomato://pay/success?order_id=ZP7&source=cart")
        val request = StartedApp.server.received().last()
        assertEquals("/cashless/payment_status_v2", request.path)
        assertTrue(request.body.contains("order_id=ZP7"))
        assertTrue(texts(success.window.decorView).containsAll(listOf("Payment successful", "Paid to Cafe Lumen", "Amount paid", "₹400")))
    }

    /** The cart that the variant's answers give, with a bill of 500 entered. */
    private fun billOfFiveHundred(variant: String): Activity {
        StartedApp.server.answerFirstFrom(File("stubs/server/data-variants/$variant"))
        val cart = open("zomato://pay/restaurant?res_id=42")
        edits(cart.window.decorView).first().setText("500")
        StandIn.settle()
        return cart
    }

    /** Taps the shown Remove button (the credits' or the applied promo's). */
    private fun tapRemove(cart: Activity) {
        textViews(cart.window.decorView).first { it.isShown && it.text.toString() == "Remove" }.performClick()
        StandIn.settle()
    }

    private fun open(link: String): Activity {
        val router = Robolectric.buildActivity(DeepLinkRouter::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get()
        val next = shadowOf(router).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val screen = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next).setup().get()
        StandIn.settle()
        return screen
    }

    /** A form field of a multipart body. */
    private fun part(body: String, name: String): String? =
        Regex("name=\"$name\"[^\\n]*\\n(?:[^\\r\\n]+\\r?\\n)*\\r?\\n([^\\r\\n]*)").find(body)?.groupValues?.get(1)

    private fun edits(v: View): List<EditText> = when (v) {
        is EditText -> listOf(v)
        is ViewGroup -> (0 until v.childCount).flatMap { edits(v.getChildAt(it)) }
        else -> emptyList()
    }

    private fun textViews(v: View): List<TextView> = when (v) {
        is TextView -> listOf(v)
        is ViewGroup -> (0 until v.childCount).flatMap { textViews(v.getChildAt(it)) }
        else -> emptyList()
    }

    private fun texts(v: View): List<String> = when {
        v.visibility != View.VISIBLE -> emptyList()
        v is TextView -> listOf(v.text.toString())
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }
}
