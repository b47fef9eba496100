/*
 * Drives the tracking screen end to end under Robolectric. The token and the delivered_order
 * answers are set before launch. The intent that CrystalActivity.launch records on a plain
 * starting activity is then built into the screen. Every check reads visible TextView texts
 * through the recursive views walk. At the end, the server log is filtered to rating posts and
 * URL-decoded, so that whole form bodies can be compared in the order they were sent.
 */
package com.library.zomato.ordering.crystalrevolution

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.application.zomato.startup.AppSettings
import com.library.zomato.ordering.crystalrevolution.view.CrystalActivity
import com.zomato.sushilib.organisms.ratings.SushiRatingBar
import org.junit.After
import org.junit.Assert.assertEquals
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
 * Rating a delivered order on its tracking screen: the stars picked show the tags the server maps
 * to that rating, and the rating with the chosen tags reaches the server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartedApp::class, qualifiers = "h1200dp")
class RateDeliveredOrderTest {

    private val server get() = StartedApp.server

    @After
    fun tearDown() = server.stop()

    /**
     * Depth-first walk that lists a group before its children, so first { ... } returns the
     * outermost match; a leaf view is returned on its own.
     */
    private fun views(v: View): List<View> =
        if (v is ViewGroup) listOf(v) + (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else listOf(v)

    private fun shown(screen: Activity) =
        views(screen.window.decorView).filter { it is TextView && it.isShown }.map { (it as TextView).text.toString() }

    /**
     * Bodies stay in the order the server received them, so the asserted list below also checks
     * the order of the two posts.
     */
    private fun ratings() = server.received().filter { it.path == "/order/rating/rate_order.json" }
        .map { URLDecoder.decode(it.body, "UTF-8") }

    @Test
    fun twoStarsWithATagReachTheServer() {
        AppSettings.setString("access_token", "token")
        server.answerFirstFrom(File("stubs/server/data/delivered_order"))
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        CrystalActivity.launch(from, "TAB-2002")
        val screen = Robolectric.buildActivity(CrystalActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        StandIn.settle()
        assertTrue(shown(screen).toString(), shown(screen).containsAll(listOf("Your order was delivered", "Rate your food")))
        // Checked before any star is tapped, so the tag's later appearance can come only from the
        // rating picked.
        assertTrue(!shown(screen).contains("Cold food"))

        val stars = views(screen.window.decorView).first { it is SushiRatingBar } as SushiRatingBar
        // Child 1 is the second star, which yields the rating=2 that both posted bodies carry.
        stars.getChildAt(1).performClick()
        StandIn.settle()
        assertTrue(shown(screen).toString(), shown(screen).containsAll(listOf("Cold food", "Late", "What went wrong?")))
        assertTrue(!shown(screen).contains("Tasty"))
        views(screen.window.decorView).first { it is TextView && it.text.toString() == "Cold food" }.performClick()
        StandIn.settle()

        // The star tap posts the rating with an empty feedback_text; the tag tap posts it again
        // with the tag text followed by a comma and a space.
        assertEquals(listOf("tab_id=TAB-2002&rating=2&feedback_text=", "tab_id=TAB-2002&rating=2&feedback_text=Cold food, "), ratings())
    }
}
