/*
 * Time is moved by hand on the main looper: idleFor runs what falls due within the given span, and
 * StandIn.settle() follows each step before the screen is read. The number of /order/crystal
 * requests measures the polling. The first test swaps the server's answers between polls and
 * expects the count to stop at 2. The second stops the activity before any time passes and expects
 * the count to stay at 1.
 */
package com.library.zomato.ordering.crystalrevolution

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.library.zomato.ordering.crystalrevolution.view.CrystalActivity
import com.zomato.commons.helpers.AppPreferences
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
import java.time.Duration

/**
 * The tracking screen asks for the order again when the response's polling_data says so, and shows
 * the status that the next poll gives; a response without polling_data, or leaving the screen,
 * ends the polling.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartedApp::class)
class TrackingStatusPollTest {

    private val server get() = StartedApp.server

    @After
    fun tearDown() = server.stop()

    private fun views(v: View): List<View> =
        if (v is ViewGroup) listOf(v) + (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else listOf(v)

    private fun shown(screen: Activity) =
        views(screen.window.decorView).filter { it is TextView && it.isShown }.map { (it as TextView).text.toString() }

    /**
     * Counts every crystal request, including the first load, so one poll after launch makes 2.
     */
    private fun polls() = server.received().count { it.path == "/order/crystal" }

    @Test
    fun theNextPollShowsTheOrdersNewStatus() {
        AppPreferences.setString("access_token", "token")
        server.answerFirstFrom(File("stubs/server/data-variants/crystal-polling"))
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        CrystalActivity.launch(from, "TAB-1001")
        val screen = Robolectric.buildActivity(CrystalActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        StandIn.settle()
        assertTrue(shown(screen).toString(), shown(screen).contains("Your order is being prepared"))
        assertEquals(1, polls())

        // The order moves on at the server; the response asked for a poll every 2 seconds.
        server.answerFirstFrom(File("stubs/server/data-variants/crystal-polled"))
        // Two seconds covers the interval that the first answers ask for, so the second request
        // falls due within this span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        StandIn.settle()
        assertTrue(shown(screen).toString(), shown(screen).containsAll(listOf("Your order is on the way", "Arriving in 10 minutes")))
        assertEquals(2, polls())

        // That response asks for no more polls.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        StandIn.settle()
        assertEquals(2, polls())
    }

    @Test
    fun aScreenNoLongerShownIsNotPolled() {
        AppPreferences.setString("access_token", "token")
        server.answerFirstFrom(File("stubs/server/data-variants/crystal-polling"))
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        CrystalActivity.launch(from, "TAB-1001")
        // Kept as the controller rather than calling get(), so the lifecycle can be moved to pause
        // and stop below.
        val screen = Robolectric.buildActivity(CrystalActivity::class.java, shadowOf(from).nextStartedActivity).setup()
        StandIn.settle()
        screen.pause().stop()
        // Four seconds would cover two polls at the 2-second interval, so a count of 1 shows that
        // none ran after the stop.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        StandIn.settle()
        assertEquals(1, polls())
    }
}
