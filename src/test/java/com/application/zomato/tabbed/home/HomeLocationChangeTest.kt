package com.application.zomato.tabbed.home

import android.Manifest
import android.app.Activity
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.application.zomato.R
import com.application.zomato.app.ZomatoApp
import com.application.zomato.location.search.ConsumerLocationSearchActivity
import com.library.zomato.ordering.location.LocationKit
import com.zomato.ui.android.snippets.LocationSnippet
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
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

    private val kit = LocationKit::class.java.getDeclaredField("instance").apply { isAccessible = true }
    private var earlierKit: Any? = null

    @Before
    fun theAppsLocationKit() {
        // The location kit keeps the first host of the process (an earlier test's launcher or app);
        // a device's new process starts it from this app.
        earlierKit = kit.get(null)
        kit.set(null, null)
        LocationKit.initialize(RuntimeEnvironment.getApplication() as ZomatoApp)
    }

    @After
    fun stopServer() {
        kit.set(null, earlierKit)
        StartedApp.server.stop()
    }

    private fun views(v: View): List<View> =
        if (v is ViewGroup) listOf(v) + (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else listOf(v)

    /** From the home's location bar: search "salt" and tap the place found (Salt Lake). */
    private fun pickSaltLakeFrom(home: HomeActivity): Activity {
        StartedApp.server.answerFirstFrom(File("stubs/server/data-variants/salt-lake-search"))
        HomeTabsTest.first(home.window.decorView, LocationSnippet::class.java)!!
            .findViewById<View>(R.id.location_container)!!.performClick()
        val search = Robolectric.buildActivity(ConsumerLocationSearchActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        StandIn.settle()
        (views(search.window.decorView).first { it is EditText && it.isShown } as EditText).setText("salt")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        StandIn.settle()
        HomeTabsTest.tap(HomeTabsTest.textView(search.window.decorView, "East Kolkata"))
        StandIn.settle()
        return search
    }

    @Test
    fun aPlacePickedFromTheHomeBecomesTheAppsLocation() {
        val home = HomeTabsTest.openHomeSignedIn()
        StartedApp.server.answerFirstFrom(File("stubs/server/data-variants/home-salt-lake"))
        val search = pickSaltLakeFrom(home)

        assertTrue(search.isFinishing)
        val asked = StartedApp.server.received().filter { it.path == "/tabbed/home" }.map { it.query }
        assertTrue(asked.toString(), asked.last().contains("entity_id=88"))
        assertEquals(88, LocationKit.getZomatoLocation()?.entityId)
        // The home's pages come again for the new place, with the bar naming it.
        val shown = HomeTabsTest.texts(HomeTabsTest.first(home.window.decorView, LocationSnippet::class.java)!!)
        assertTrue(shown.toString(), shown.contains("Salt Lake"))
    }

    @Test
    fun aPlaceTheHomeAnswerDoesNotPlaceLeavesTheLocationAsItWas() {
        // The shared home answer carries no location for the picked place.
        val home = HomeTabsTest.openHomeSignedIn()
        val search = pickSaltLakeFrom(home)

        assertFalse(search.isFinishing)
        assertEquals("Something went wrong generic", ShadowToast.getTextOfLatestToast())
        assertEquals(77, LocationKit.getZomatoLocation()?.entityId)
    }

    @Test
    fun withGpsOnAndNoPermissionThePromptAsksForThePermission() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.getSystemService(LocationManager::class.java)).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val prompt = HomeViewModel(HomeRepoHolder.homeRepo).createLocationPrompt()
        assertEquals("ALLOW_LOCATION_PERMISSION", prompt.type)
    }
}
