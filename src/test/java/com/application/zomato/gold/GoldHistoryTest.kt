/*
 * Tests the gold visit history as the deep link opens it, for a signed-in user with a cached
 * location stored as JSON preferences. texts collects only visible TextViews. The first test
 * checks that the router starts GoldHistoryActivity, that the first history request asks for the
 * first page, and that each expected text shows, with the visit appearing once. The second test
 * recreates the activity and checks that the visits are still shown.
 */
package com.application.zomato.gold

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.application.zomato.gold.history.GoldHistoryActivity
import com.application.zomato.routers.DeepLinkRouter
import com.application.zomato.startup.AppSettings
import com.zomato.commons.helpers.AppPreferences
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

/** A member's gold visit history as the app's unlock_history link opens it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartedApp::class)
class GoldHistoryTest {

    @Before
    fun signedIn() {
        // Signed in through the token and uid before any activity is built.
        AppSettings.setString("access_token", "token")
        AppSettings.setInt("uid", 7)
        AppPreferences.setString("cached_zomato_location",
            """{"entity_name":"Park Street","entity_type":"subzone","entity_id":77,"city":{"id":2,"name":"Kolkata"}}""")
    }

    @After
    fun stopServer() = StartedApp.server.stop()

    /**
     * ViewGroups add no text of their own, and isShown drops TextViews under any hidden ancestor.
     */
    private fun texts(v: View): List<String> =
        if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else if (v is TextView && v.isShown) listOf(v.text.toString()) else emptyList()

    @Test
    fun historyLinkListsTheServersVisits() {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("zomato://unlock_history"))
        val router = Robolectric.buildActivity(DeepLinkRouter::class.java, link).setup().get()
        // The router starts the history screen straight away, so no looper idling is needed here.
        val opened = shadowOf(router).nextStartedActivity
        assertEquals(GoldHistoryActivity::class.java.name, opened.component?.className)
        val history = Robolectric.buildActivity(GoldHistoryActivity::class.java, opened).setup().get()
        StandIn.settle()
        // The first recorded history request must ask for 10 visits starting at 0.
        val asked = StartedApp.server.received().first { it.path == "/red/get_user_visit_history.json" }
        assertTrue(asked.query, asked.query.contains("count=10&start=0"))
        val shown = texts(history.window.decorView)
        assertTrue(shown.toString(), shown.containsAll(listOf("Visit history", "Stand-in Bistro", "Park Street", "12 Dec")))
        // The visit's name must appear exactly once, so a list filled twice fails.
        assertEquals(shown.toString(), 1, shown.count { it == "Stand-in Bistro" })
    }

    /** Turning the screen keeps the visits: the new screen's list is filled, not left with its header and loader. */
    @Test
    fun visitsStayAfterTheScreenTurns() {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("zomato://unlock_history"))
        val router = Robolectric.buildActivity(DeepLinkRouter::class.java, link).setup().get()
        // The controller is kept so it can be recreated.
        val history = Robolectric.buildActivity(GoldHistoryActivity::class.java, shadowOf(router).nextStartedActivity).setup()
        StandIn.settle()
        // recreate() destroys the activity and builds it again; settle lets any new loading finish
        // before the texts are read.
        history.recreate()
        StandIn.settle()
        val shown = texts(history.get().window.decorView)
        assertTrue(shown.toString(), shown.containsAll(listOf("Visit history", "Stand-in Bistro", "12 Dec")))
    }
}
