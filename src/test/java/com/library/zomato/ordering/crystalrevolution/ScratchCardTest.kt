/*
 * Opens a CrystalActivity on the scratch-card answers and then works the card through views found
 * by id: the bottom strip is tapped, the scratchview gets a synthetic gesture and the close icon
 * is tapped. Outcomes are read in two ways, from the visible texts and from the JobScheduler's
 * pending ScratchCardRevealJob entries. The tabId extra of each entry ties a claim to its order.
 * Both tests go through openTracking, which sets the token and the answers before the launch,
 * since the screen's content comes from those answers.
 */
package com.library.zomato.ordering.crystalrevolution

import android.app.Activity
import android.app.job.JobScheduler
import android.content.Context
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.application.zomato.startup.AppSettings
import com.library.zomato.ordering.R
import com.library.zomato.ordering.crystalrevolution.services.ScratchCardRevealJob
import com.library.zomato.ordering.crystalrevolution.view.CrystalActivity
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

/**
 * The scratch card the server floats over a delivered order's tracking screen: the small card
 * shows, a tap opens the big card, and scratching most of it reveals the win and schedules the
 * job that claims the cashback for the order; closed unscratched, the big card folds back into the
 * small one and claims nothing.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartedApp::class, qualifiers = "h1200dp")
class ScratchCardTest {

    private val server get() = StartedApp.server

    @After
    fun tearDown() = server.stop()

    private fun views(v: View): List<View> =
        if (v is ViewGroup) listOf(v) + (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else listOf(v)

    private fun shown(screen: Activity) =
        views(screen.window.decorView).filter { it is TextView && it.isShown }.map { (it as TextView).text.toString() }

    private fun scratch(card: View) {
        val t = SystemClock.uptimeMillis()
        // Cell centres of a 10 by 10 grid, row by row; for a 400 by 200 view the first point is
        // (20, 10) and the last is (380, 190).
        val points = (0 until 10).flatMap { r -> (0 until 10).map { c -> (c + 0.5f) * card.width / 10 to (r + 0.5f) * card.height / 10 } }
        // Together the points make one gesture: the first point is ACTION_DOWN and the other 99
        // are ACTION_MOVE, all stamped with the same time t.
        points.forEachIndexed { i, (x, y) ->
            card.dispatchTouchEvent(MotionEvent.obtain(t, t, if (i == 0) MotionEvent.ACTION_DOWN else MotionEvent.ACTION_MOVE, x, y, 0))
        }
    }

    /**
     * Returns one tabId per pending ScratchCardRevealJob. An empty list means nothing was
     * scheduled, and a second claim would show up as a repeated entry.
     */
    private fun claims(screen: Activity) = (screen.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler).allPendingJobs
        .filter { it.service.className == ScratchCardRevealJob::class.java.name }.map { it.extras.getString("tabId") }

    private fun openTracking(): CrystalActivity {
        AppSettings.setString("access_token", "token")
        server.answerFirstFrom(File("stubs/server/data-variants/scratch-card"))
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        CrystalActivity.launch(from, "TAB-3003")
        val screen = Robolectric.buildActivity(CrystalActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        StandIn.settle()
        return screen
    }

    @Test
    fun theFloatingCardOpensAndAScratchedOneClaimsTheCashback() {
        val screen = openTracking()
        val small = screen.findViewById<View>(R.id.scratch_bottom_strip_container)!!
        assertTrue(small.isShown)

        small.performClick()
        StandIn.settle()
        assertTrue(shown(screen).toString(), shown(screen).contains("Scratch to win cashback"))
        assertTrue(!screen.findViewById<View>(R.id.share_button_layout)!!.isShown)

        scratch(screen.findViewById(R.id.scratchview)!!)
        StandIn.settle()
        // After the scratch, the win text shows and exactly one job is pending, and it carries the
        // tab that openTracking launched.
        assertTrue(shown(screen).toString(), shown(screen).containsAll(listOf("You won 20", "Tell your friends")))
        assertEquals(listOf("TAB-3003"), claims(screen))
    }

    @Test
    fun aCardClosedUnscratchedFoldsBackAndClaimsNothing() {
        val screen = openTracking()
        screen.findViewById<View>(R.id.scratch_bottom_strip_container)!!.performClick()
        StandIn.settle()
        // iconCross closes the big card with no scratch made, so the checks below expect the strip
        // back and an empty claims list.
        screen.findViewById<View>(R.id.iconCross)!!.performClick()
        StandIn.settle()
        assertTrue(!shown(screen).contains("Scratch to win cashback"))
        assertTrue(screen.findViewById<View>(R.id.scratch_bottom_strip_container)!!.isShown)
        assertEquals(emptyList<String>(), claims(screen))
    }
}
