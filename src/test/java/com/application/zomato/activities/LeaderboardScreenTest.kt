/*
 * Robolectric test that opens the leaderboard through UiKitActionRouter's open_leader_board action
 * and checks what the screen shows and what it asked the server. A signed-in session with uid 7 is
 * stored first. The routed intent must target ShowLeaderboard, which is then built from that same
 * intent. The h1200dp qualifier gives the window a 1200dp height, so rows further down the list
 * can be laid out and counted as shown.
 */
package com.application.zomato.activities

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.application.zomato.app.uikit.UiKitActionRouter
import com.application.zomato.startup.AppSettings
import com.zomato.ui.lib.data.action.ActionItemData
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

/** The foodie leaderboard, as the account menu's "open_leader_board" action opens it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartedApp::class, qualifiers = "h1200dp")
class LeaderboardScreenTest {

    @After
    fun tearDown() = StartedApp.server.stop()

    /**
     * Flattens a view tree depth-first, each group before its children, so texts can be searched
     * across the whole window.
     */
    private fun all(v: View): List<View> =
        if (v is ViewGroup) listOf(v) + (0 until v.childCount).flatMap { all(v.getChildAt(it)) } else listOf(v)

    @Test
    fun theCityLeadersAreListed() {
        AppSettings.setString("access_token", "token")
        AppSettings.setInt("uid", 7)
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        UiKitActionRouter.handleActionItem(from, ActionItemData("open_leader_board"))
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(ShowLeaderboard::class.java.name, intent.component?.className)
        val screen = Robolectric.buildActivity(ShowLeaderboard::class.java, intent).setup().get()
        StandIn.settle()
        // Views are read only after StandIn.settle(), and only TextViews that are currently shown
        // count; the list is put in the failure message to show what was found.
        val texts = all(screen.window.decorView).filter { it is TextView && it.isShown }.map { (it as TextView).text.toString() }
        assertTrue(texts.toString(), texts.containsAll(listOf("Asha Menon", "980 points from 45 reviews", "Meera Iyer", "Write 40 more reviews to get on the leaderboard")))
        // user_id=7 matches the uid stored at the start, so the request must carry the signed-in
        // user along with type=review.
        assertTrue(StartedApp.server.received().any { it.path == "/leaderboard_v2.json" && it.query.contains("type=review") && it.query.contains("user_id=7") })
    }
}
