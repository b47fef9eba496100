package com.application.zomato.zomaland

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.application.zomato.routers.DeepLinkRouter
import com.application.zomato.search.events.EventListActivity
import com.application.zomato.startup.AppSettings
import com.google.gson.Gson
import com.library.zomato.ordering.location.LocationKit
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

/** Events listed, as the app's events link opens them for a signed-in user. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartedApp::class)
class EventsListTest {

    @Before
    fun signedIn() {
        AppSettings.setString("access_token", "token")
        AppSettings.setInt("uid", 7)
        // The place the user picked last time (one location a process: set afresh for each test).
        LocationKit.instance.updateZomatoLocation(Gson().fromJson(
            """{"entity_name":"Park Street","entity_type":"subzone","entity_id":77,"city":{"id":2,"name":"Kolkata"}}""",
            ZomatoLocation::class.java), false)
    }

    @After
    fun stopServer() = StartedApp.server.stop()

    private fun texts(v: View): List<String> =
        if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else if (v is TextView && v.isShown) listOf(v.text.toString()) else emptyList()

    @Test
    fun eventsLinkListsTheServersEvents() {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("zomato://events"))
        val router = Robolectric.buildActivity(DeepLinkRouter::class.java, link).setup().get()
        val opened = shadowOf(router).nextStartedActivity
        assertEquals(EventListActivity::class.java.name, opened.component?.className)
        val list = Robolectric.buildActivity(EventListActivity::class.java, opened).setup().get()
        StandIn.settle()
        // Asked for the user's place; each event row shows its title, place and time.
        val asked = StartedApp.server.received().first { it.path == "/tabbed/event" }.query
        assertTrue(asked, asked.contains("city_id=2") && asked.contains("entity_id=77"))
        val shown = texts(list.window.decorView)
        assertTrue(shown.toString(), shown.containsAll(listOf("Stand-in Jazz Night", "Camac Street", "Fri, 8 PM", "Placeholder Food Walk", "Salt Lake")))
    }
}
