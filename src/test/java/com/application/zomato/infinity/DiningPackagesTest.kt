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
import com.application.zomato.location.LocationManager2
import com.application.zomato.routers.DeepLinkRouter
import com.application.zomato.startup.AppSettings
import com.library.zomato.ordering.location.model.ZomatoLocation
import org.junit.After
import org.junit.Assert.assertEquals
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
import java.time.Duration

/** Dining packages, opened by the app's link (zomato://infinity/booking?res_id=..): a slot and party size, the package's cart, booking it. */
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

    private fun texts(v: View): List<String> = when {
        v.visibility != View.VISIBLE -> emptyList()
        v is TextView -> listOf(v.text.toString())
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }
}
