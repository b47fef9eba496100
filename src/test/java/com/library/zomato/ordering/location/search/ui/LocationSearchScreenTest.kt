package com.library.zomato.ordering.location.search.ui

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.application.zomato.location.search.ConsumerLocationSearchActivity
import com.library.zomato.ordering.location.LocationKit
import com.library.zomato.ordering.location.model.ZomatoLocation
import com.library.zomato.ordering.location.search.LocationSearchActivityStarterConfig
import com.library.zomato.ordering.location.search.LocationSearchSource
import com.library.zomato.ordering.location.search.SearchType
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
 * Picking a location as the app opens the search: the location bar asks the location kit to start
 * it, a typed place is searched on the server, its suggestion is shown and, tapped, handed back.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartedApp::class)
class LocationSearchScreenTest {

    private val server get() = StartedApp.server

    @After
    fun tearDown() = server.stop()

    private fun views(v: View): List<View> =
        if (v is ViewGroup) listOf(v) + (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else listOf(v)

    private fun texts(v: View) = views(v).filter { it is TextView && it.isShown }.map { (it as TextView).text.toString() }

    @Test
    fun aTypedPlaceIsFoundAndPickedBack() {
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        // As the location bar opens it (LocationFragment.openLocationSearch).
        LocationKit.instance.start(from, LocationSearchActivityStarterConfig(searchType = SearchType.DEFAULT, source = LocationSearchSource.ORDER_HOME))
        // The app's own search screen (ZomatoApp, the kit's communicator, opens its subclass).
        val opened = shadowOf(from).nextStartedActivity
        // The kit must open the app's subclass; any other class here means the kit did not go
        // through the app.
        assertEquals(ConsumerLocationSearchActivity::class.java.name, opened.component?.className)
        val screen = Robolectric.buildActivity(ConsumerLocationSearchActivity::class.java, opened).setup().get()
        StandIn.settle()
        (views(screen.window.decorView).first { it is EditText && it.isShown } as EditText).setText("park")
        // The request is looked for only after 400 ms of main-looper time has passed since the
        // typing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        StandIn.settle()
        val asked = server.received().first { it.path == "/location/search" }.query
        // The typed text goes out as q, and this search is marked as not the address flow.
        assertTrue(asked, asked.contains("q=park") && asked.contains("is_address_flow=false"))
        val shown = texts(screen.window.decorView)
        assertTrue(shown.toString(), shown.containsAll(listOf("Park Street", "Central Kolkata")))
        // Tapped, the app makes the place its location: the home is asked for it and places it (the result handed back).
        server.answerFirstFrom(File("stubs/server/data-variants/home-park-street"))
        // The home answer is queued before the tap, so the home request that the tap triggers gets
        // it.
        var row: View? = views(screen.window.decorView).first { it is TextView && it.text.toString() == "Park Street" }
        while (row != null && !row.hasOnClickListeners()) row = row.parent as? View
        row!!.performClick()
        StandIn.settle()
        // A pick finishes the screen with RESULT_OK and hands the place back under
        // "extra_zomato_location".
        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        val picked = shadowOf(screen).resultIntent.getSerializableExtra("extra_zomato_location") as ZomatoLocation
        // 4321 comes from the home answer queued above, not from the search suggestion.
        assertEquals(4321, picked.locationId)
    }
}
