package com.application.zomato.infinity

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.application.zomato.infinity.booking.views.InfinityBookingActivity
import com.application.zomato.R
import com.application.zomato.infinity.confirmation.views.InfinityConfirmationActivity
import com.application.zomato.infinity.rating.views.InfinityRatingActivity
import com.application.zomato.location.LocationManager2
import com.application.zomato.login.ZomatoActivity
import com.application.zomato.routers.DeepLinkRouter
import com.application.zomato.startup.AppSettings
import com.library.zomato.ordering.location.model.ZomatoLocation
import com.zomato.sushilib.organisms.ratings.SushiRatingBar
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.library.payments.webview.PaymentWebviewActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import start.StandIn
import start.StartedApp
import java.io.File
import java.time.Duration

/** Dining packages, opened by the app's link (zomato://infinity/booking?res_id=..): a slot and party size, the package's cart, booking it, rating it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartedApp::class, qualifiers = "h1200dp")
class DiningPackagesTest {

    @Before
    fun signedIn() {
        AppSettings.setString("access_token", "token")
        AppSettings.setInt("uid", 7)
        LocationManager2.instance.updateZomatoLocation(ZomatoLocation().apply { entityId = 1; entityType = "city" }, false)
    }

    @After
    fun stopServer() = StartedApp.server.stop()

    @Test
    fun choosingASlotAndGuestsOpensThePackagesCart() {
        val page = openBooking()
        assertEquals("res_id=1001", StartedApp.server.received().last { it.path == "/infinity/booking" }.query)
        assertTrue(texts(page.window.decorView).containsAll(listOf("Barbeque Bay", "Select a date", "Dinner", "See experiences")))

        clickText(page.window.decorView, "3")
        StandIn.settle()
        clickText(page.window.decorView, "See experiences")
        StandIn.settle()

        val query = StartedApp.server.received().last { it.path == "/infinity/cart" }.query
        assertTrue(query, query.contains("res_id=1001") && query.contains("date=1797768000") && query.contains("slot_id=11") && query.contains("guest_count=3"))
        assertTrue(texts(sheet(page)).containsAll(listOf("Veg grill buffet", "₹899", "Non-veg grill buffet", "₹1,099")))
    }

    /** The page's toolbar sits just under the status bar, not a screen's width down. */
    @Test
    fun theToolbarSitsUnderTheStatusBar() {
        val toolbar = (openBooking() as InfinityBookingActivity).binding.toolbar
        assertEquals(ViewUtils.getStatusBarHeight(), (toolbar.layoutParams as ViewGroup.MarginLayoutParams).topMargin)
    }

    /** Turning the phone rebuilds the page: a party size tapped afterwards still goes with the cart. */
    @Test
    fun afterTurningThePhoneAPartySizeStillCounts() {
        val router = Robolectric.buildActivity(DeepLinkRouter::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("zomato://infinity/booking?res_id=1001"))).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        val next = generateSequence { shadowOf(router).nextStartedActivity }
            .first { it.component?.className == InfinityBookingActivity::class.java.name }
        val controller = Robolectric.buildActivity(InfinityBookingActivity::class.java, next).setup()
        StandIn.settle()
        val page = controller.recreate().get()
        StandIn.settle()

        clickText(page.window.decorView, "3")
        StandIn.settle()
        clickText(page.window.decorView, "See experiences")
        StandIn.settle()
        val query = StartedApp.server.received().last { it.path == "/infinity/cart" }.query
        assertTrue(query, query.contains("guest_count=3"))
    }

    @Test
    fun choosingAPackageTotalsItAndBookingOpensThePaymentPage() {
        val (page, cart) = openCart()
        clickText(cart, "Non-veg grill buffet")
        StandIn.settle()
        assertTrue(texts(cart).containsAll(listOf("₹1099", "Book now")))

        clickText(cart, "Book now")
        StandIn.settle()
        val order = StartedApp.server.received().last { it.path == "/infinity/place_order" }.body
        assertTrue(order, order.contains("res_id=1001") && order.contains("slot_id=11") && order.contains("amount=1099.0"))
        assertTrue(order, Uri.decode(order).contains("items=[{\"id\":\"I2\",\"quantity\":1}]"))
        // The server asks for payment: its checkout page opens in the payment kit, nothing is shown as paid.
        val pay = shadowOf(page).nextStartedActivityForResult.intent
        assertEquals(PaymentWebviewActivity::class.java.name, pay.component?.className)
        assertEquals(listOf("T-77", "IO-77", "1099.0"), listOf("track_id", "order_id", "amount").map { pay.getStringExtra(it) })

        // Paid (the payment page's success result): the booking's confirmation opens.
        shadowOf(page).receiveResult(pay, 999, Intent())
        StandIn.settle()
        val next = shadowOf(page).nextStartedActivity
        assertEquals(InfinityConfirmationActivity::class.java.name, next.component?.className)
        assertEquals("IO-77", next.getStringExtra("order_id"))
    }

    /** An add-on tapped beside the package joins the total and the order. */
    @Test
    fun anAddOnJoinsThePackageInTheTotalAndTheOrder() {
        val (_, cart) = openCart()
        clickText(cart, "Veg grill buffet")
        // The add-on's row, with its stepper: tapping its "+" counts one.
        fun addOnRow() = generateSequence(textView(cart, "Mocktail") as View) { it.parent as? View }.first { textView(it, "+") != null }
        clickText(addOnRow(), "+")
        StandIn.settle()
        assertTrue(texts(addOnRow()).toString(), texts(addOnRow()).containsAll(listOf("Mocktail", "₹199", "1")))
        assertTrue(texts(cart).toString(), texts(cart).contains("₹1098"))

        clickText(cart, "Book now")
        StandIn.settle()
        val order = Uri.decode(StartedApp.server.received().last { it.path == "/infinity/place_order" }.body)
        assertTrue(order, order.contains("amount=1098.0") && order.contains("{\"id\":\"I1\",\"quantity\":1}") && order.contains("{\"id\":\"I3\",\"quantity\":1}"))
    }

    /** Add-ons stop at their category's limit (two): a third tap says so and adds nothing. */
    @Test
    fun addOnsStopAtTheirLimit() {
        val (_, cart) = openCart()
        fun addOnRow() = generateSequence(textView(cart, "Mocktail") as View) { it.parent as? View }.first { textView(it, "+") != null }
        repeat(3) { clickText(addOnRow(), "+"); StandIn.settle() }
        assertTrue(texts(addOnRow()).toString(), texts(addOnRow()).contains("2"))
        assertTrue(texts(cart).toString(), texts(cart).containsAll(listOf("Two add-ons at most", "₹398")))
    }

    /** The package's category must be chosen: booking without it sends no order. */
    @Test
    fun bookingWithoutAPackageSendsNothing() {
        val (_, cart) = openCart()
        assertTrue(clickText(cart, "Book now"))
        StandIn.settle()
        assertTrue(StartedApp.server.received().none { it.path == "/infinity/place_order" })
    }

    /** One package a booking: choosing another replaces the first in the total. */
    @Test
    fun choosingAnotherPackageReplacesTheFirst() {
        val (_, cart) = openCart()
        clickText(cart, "Veg grill buffet")
        StandIn.settle()
        assertTrue(texts(cart).contains("₹899"))
        clickText(cart, "Non-veg grill buffet")
        StandIn.settle()
        assertTrue(texts(cart).contains("₹1099"))
    }

    /** Seeing the packages needs a signed-in guest: a signed-out one is sent to sign in, and no cart is asked for. */
    @Test
    fun signedOutGuestIsAskedToSignIn() {
        AppSettings.setString("access_token", "")
        val page = openBooking()
        // The button says so.
        assertTrue(clickText(page.window.decorView, "See experiences\nYou will be asked to log in on the next step"))
        StandIn.settle()
        assertEquals(ZomatoActivity::class.java.name, shadowOf(page).nextStartedActivityForResult.intent.component?.className)
        assertTrue(StartedApp.server.received().none { it.path == "/infinity/cart" })
    }

    @Test
    fun aBookingPaidAtTheVenueOpensItsConfirmation() {
        val confirmation = bookAtVenue()
        assertEquals("order_id=IO-78", StartedApp.server.received().last { it.path == "/infinity/confirmation" }.query)
        assertTrue(texts(confirmation.window.decorView).containsAll(listOf("Barbeque Bay", "Park Street, Kolkata", "Date", "Sun, 20 Dec, 7:00 PM", "2 guests", "Cancel booking")))
    }

    @Test
    fun cancellingABookingWithAReason() {
        val confirmation = bookAtVenue()
        clickText(confirmation.window.decorView, "Cancel booking")
        StandIn.settle()
        val reasons = sheet(confirmation, "BottomSheetCancelReasons")
        assertTrue(texts(reasons).containsAll(listOf("Why are you cancelling?", "Change of plans", "Booked by mistake")))

        clickText(reasons, "Booked by mistake")
        clickText(reasons, "Confirm cancellation")
        StandIn.settle()
        val paths = StartedApp.server.received().map { it.path }
        assertEquals("order_id=IO-78&reason_id=2", StartedApp.server.received()[paths.lastIndexOf("/infinity/cancel")].body)
        // The page asks for the booking again.
        assertEquals("/infinity/confirmation", paths.last())
    }

    /** Three stars or fewer on the booking's page open the rating screen: a reason picked there goes with the rating. */
    @Test
    fun aLowRatingAsksWhyAndSendsTheReason() {
        val page = bookedWithRating()
        assertTrue(texts(page.window.decorView).containsAll(listOf("How was your meal?", "Tap a star to rate")))

        tapStar(page.window.decorView, 2)
        val asked = ratingAsked(page)!!
        assertEquals(232, asked.requestCode)
        val rating = Robolectric.buildActivity(InfinityRatingActivity::class.java, asked.intent).setup().get()
        StandIn.settle()
        assertTrue(texts(rating.window.decorView).containsAll(listOf("How was your meal?", "Food was cold", "Long wait for a table", "Submit")))

        clickText(rating.window.decorView, "Long wait for a table")
        clickText(rating.window.decorView, "Submit")
        StandIn.settle()
        assertEquals("order_id=IO-78&rating=2&reason_id=2", StartedApp.server.received().last { it.path == "/infinity/rating" }.body)
        assertTrue(rating.isFinishing)

        // Back on the booking's page: thanks, and the booking is asked for again.
        val asks = StartedApp.server.received().count { it.path == "/infinity/confirmation" }
        shadowOf(page).receiveResult(asked.intent, shadowOf(rating).resultCode, shadowOf(rating).resultIntent)
        StandIn.settle()
        assertEquals(page.getString(R.string.thank_you_for_feedback), ShadowToast.getTextOfLatestToast())
        assertEquals(asks + 1, StartedApp.server.received().count { it.path == "/infinity/confirmation" })
    }

    /** Four stars or more go to the server from the page itself, without a reason. */
    @Test
    fun aHighRatingIsSentAtOnce() {
        val page = bookedWithRating()
        tapStar(page.window.decorView, 5)
        StandIn.settle()
        assertNull(ratingAsked(page))
        assertEquals("order_id=IO-78&rating=5", StartedApp.server.received().last { it.path == "/infinity/rating" }.body)
        assertEquals(page.getString(R.string.thank_you_for_feedback), ShadowToast.getTextOfLatestToast())
    }

    /** On the rating screen, raising the rating above 3 takes the reasons away: none is sent. */
    @Test
    fun raisingTheRatingDropsTheReasons() {
        val rating = ratingScreen(1)
        tapStar(rating.window.decorView, 4)
        StandIn.settle()
        assertFalse(texts(rating.window.decorView).contains("Food was cold"))
        clickText(rating.window.decorView, "Submit")
        StandIn.settle()
        assertEquals("order_id=IO-78&rating=4&reason_id=-1", StartedApp.server.received().last { it.path == "/infinity/rating" }.body)
    }

    /** A rating the server refuses: its message shows and the screen stays. */
    @Test
    fun aRefusedRatingShowsTheServersMessage() {
        StartedApp.server.answerFirstFrom(File("stubs/server/data-variants/infinity-rating-refused"))
        val rating = ratingScreen(2)
        clickText(rating.window.decorView, "Submit")
        StandIn.settle()
        assertTrue(texts(rating.window.decorView).contains("This booking was already rated"))
        assertFalse(rating.isFinishing)
    }

    /** A booking whose page offers a rating (the stand-in's variant infinity-rating). */
    private fun bookedWithRating(): FragmentActivity {
        StartedApp.server.answerFirstFrom(File("stubs/server/data-variants/infinity-rating"))
        return bookAtVenue()
    }

    private fun ratingScreen(stars: Int): FragmentActivity {
        val page = bookedWithRating()
        tapStar(page.window.decorView, stars)
        val rating = Robolectric.buildActivity(InfinityRatingActivity::class.java, ratingAsked(page)!!.intent).setup().get()
        StandIn.settle()
        return rating
    }

    /** The rating screen, if the page opened it (the started activities are the app's, not the page's alone). */
    private fun ratingAsked(page: FragmentActivity) = generateSequence { shadowOf(page).nextStartedActivityForResult }
        .firstOrNull { it.intent.component?.className == InfinityRatingActivity::class.java.name }

    private fun tapStar(v: View, star: Int) {
        val bar = generateSequence(listOf(v)) { level -> level.flatMap { (it as? ViewGroup)?.let { g -> (0 until g.childCount).map(g::getChildAt) } ?: emptyList() }.ifEmpty { null } }
            .flatten().first { it is SushiRatingBar && it.isShown } as SushiRatingBar
        bar.getChildAt(star - 1).performClick()
    }

    private fun openCart(): Pair<FragmentActivity, View> {
        val page = openBooking()
        clickText(page.window.decorView, "See experiences")
        StandIn.settle()
        return page to sheet(page)
    }

    /** A package paid at the restaurant: booking it opens its confirmation page. */
    private fun bookAtVenue(): FragmentActivity {
        StartedApp.server.answerFirstFrom(File("stubs/server/data-variants/infinity_pay_at_venue"))
        val (page, cart) = openCart()
        clickText(cart, "Veg grill buffet")
        clickText(cart, "Book now")
        StandIn.settle()
        val next = shadowOf(page).nextStartedActivity
        assertEquals(listOf("IO-78", "true"), listOf(next.getStringExtra("order_id"), next.getBooleanExtra("key_is_success", false).toString()))
        val confirmation = Robolectric.buildActivity(InfinityConfirmationActivity::class.java, next).setup().get()
        StandIn.settle()
        // The booked header plays, then the page shows the booking.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        StandIn.settle()
        return confirmation
    }

    private fun openBooking(): FragmentActivity {
        val router = Robolectric.buildActivity(DeepLinkRouter::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("zomato://infinity/booking?res_id=1001"))).setup().get()
        // The router opens the restaurant, then the booking page over it a moment later.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        val next = generateSequence { shadowOf(router).nextStartedActivity }
            .first { it.component?.className == InfinityBookingActivity::class.java.name }
        val page = Robolectric.buildActivity(InfinityBookingActivity::class.java, next).setup().get()
        StandIn.settle()
        return page
    }

    private fun sheet(page: FragmentActivity, tag: String = "BottomSheetInfinityCart"): View =
        (page.supportFragmentManager.findFragmentByTag(tag) as DialogFragment).dialog!!.window!!.decorView

    /** Taps a shown text: the nearest view that listens for the tap, the text or one that holds it. */
    private fun clickText(v: View, text: String): Boolean = when {
        v is TextView && v.text.toString() == text && v.isShown ->
            generateSequence(v as View) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        v is ViewGroup -> (0 until v.childCount).any { clickText(v.getChildAt(it), text) }
        else -> false
    }

    private fun textView(v: View, text: String): TextView? = when {
        v is TextView && v.text.toString() == text && v.isShown -> v
        v is ViewGroup -> (0 until v.childCount).asSequence().mapNotNull { textView(v.getChildAt(it), text) }.firstOrNull()
        else -> null
    }

    private fun texts(v: View): List<String> = when {
        v.visibility != View.VISIBLE -> emptyList()
        v is TextView -> listOf(v.text.toString())
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }
}
