package com.application.zomato.tabbed.home

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.application.zomato.R
import com.library.zomato.ordering.location.LocationKit
import com.zomato.ui.android.snippets.LocationSnippet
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
 * Changing the location from the home: the location bar opens the app's search, a found place is
 * picked, the home is asked again for that place and the bar shows it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartedApp::class)
class HomeLocationChangeTest {

    @After
    fun stopServer() = StartedApp.server.stop()

    private fun views(v: View): List<View> =
        if (v is ViewGroup) listOf(v) + (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else listOf(v)

    @Test
    fun aPlacePickedFromTheHomeBecomesTheAppsLocation() {
        val home = HomeTabsTest.openHomeSignedIn()
        StartedApp.server.answerFirstFrom(File("stubs/server/data-variants/home-salt-lake"))
        val bar = HomeTabsTest.first(home.window.decorView, LocationSnippet::class.java)!!
        bar.findViewById<View>(R.id.location_container)!!.performClick()
        val search = Robolectric.buildActivity(
            com.application.zomato.location.search.ConsumerLocationSearchActivity::class.java,
            shadowOf(home).nextStartedActivity
        ).setup().get()
        StandIn.settle()
        (views(search.window.decorView).first { it is EditText && it.isShown } as EditText).setText("salt")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        StandIn.settle()
        HomeTabsTest.tap(HomeTabsTest.textView(search.window.decorView, "East Kolkata"))
        StandIn.settle()

        assertTrue(search.isFinishing)
        val asked = StartedApp.server.received().filter { it.path == "/tabbed/home" }.map { it.query }
        assertTrue(asked.toString(), asked.last().contains("entity_id=88"))
        assertEquals(88, LocationKit.getZomatoLocation()?.entityId)
        // The home's pages come again for the new place, with the bar naming it.
        val shown = HomeTabsTest.texts(HomeTabsTest.first(home.window.decorView, LocationSnippet::class.java)!!)
        assertTrue(shown.toString(), shown.contains("Salt Lake"))
    }
}
