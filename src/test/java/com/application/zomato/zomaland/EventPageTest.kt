/*
 * Opens an event's shows through the app's zomaland_shows deep link. DeepLinkRouter receives the
 * link, and the activity it starts is built from that intent. The test then checks the request
 * sent to /zomaland/shows and the texts shown. A signed-in user and a cached location are set
 * before each test.
 */
package com.application.zomato.zomaland

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.application.zomato.routers.DeepLinkRouter
import com.application.zomato.startup.AppSettings
import com.application.zomato.zomaland.viewcontroller.ShowsActivity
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

/** An event's page (its shows) as the app's deep link opens it for a signed-in user. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartedApp::class)
class EventPageTest {

    @Before
    fun signedIn() {
        AppSettings.setString("access_token", "token")
        AppSettings.setInt("uid", 7)
        // The cached location, stored as JSON: entity 77 is a subzone of city 2.
        AppPreferences.setString("cached_zomato_location",
            """{"entity_name":"Park Street","entity_type":"subzone","entity_id":77,"city":{"id":2,"name":"Kolkata"}}""")
    }

    @After
    fun stopServer() = StartedApp.server.stop()

    /**
     * Visible texts in tree order. A TextView counts only when it and its ancestors are visible.
     */
    private fun texts(v: View): List<String> =
        if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else if (v is TextView && v.isShown) listOf(v.text.toString()) else emptyList()

    @Test
    fun showsLinkOpensTheEventsLineUp() {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("zomato://zomaland_shows?event_id=5&title=Line-up&type=music"))
        val router = Robolectric.buildActivity(DeepLinkRouter::class.java, link).setup().get()
        // The router's first started intent. It must name ShowsActivity before it is built.
        val opened = shadowOf(router).nextStartedActivity
        assertEquals(ShowsActivity::class.java.name, opened.component?.className)
        val page = Robolectric.buildActivity(ShowsActivity::class.java, opened).setup().get()
        StandIn.settle()
        val asked = StartedApp.server.received().first { it.path == "/zomaland/shows" }
        // Both values come from the link's query. The title is not checked here.
        assertTrue(asked.query, asked.query.contains("event_id=5") && asked.query.contains("type=music"))
        val shown = texts(page.window.decorView)
        // If the check fails, the message lists every visible text.
        assertTrue(shown.toString(), shown.containsAll(listOf("Main stage", "The Stand-in Band", "Sat, 6 PM", "DJ Placeholder")))
    }
}
