/*
 * Drives the recently viewed screen end to end under Robolectric. A bare host activity lets
 * RestaurantNavigator start the screen, and the started intent is replayed into
 * RecentlyViewedRestaurantActivity. The test then reads the rendered rows and the request the
 * server recorded. A tap on one row must start the tabbed restaurant page for that restaurant.
 */
package com.application.zomato.activities.recentRestaurants

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.application.zomato.newRestaurant.domain.presenters.RestaurantNavigator
import com.application.zomato.newRestaurant.view.TabbedRestaurantActivity
import com.application.zomato.startup.AppSettings
import com.application.zomato.tabbed.home.HomeTabsTest.textView
import com.application.zomato.tabbed.home.HomeTabsTest.texts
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

/**
 * Recently viewed restaurants, as the restaurant page's navigator opens them: the user's list comes
 * from the server, and a row opens that restaurant's page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartedApp::class, qualifiers = "h1200dp")
class RecentlyViewedTest {

    @After
    fun stopServer() = StartedApp.server.stop()

    @Test
    fun theServersListOpensARestaurant() {
        // The uid of 7 set here is the value the lastviewedrestaurants request must carry as
        // user_id.
        AppSettings.setString("access_token", "token")
        AppSettings.setInt("uid", 7)
        val page = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The test expects restoreState, even with an empty Bundle, to start the recently viewed
        // screen from the attached host; the next line reads that intent back from the host's
        // shadow.
        RestaurantNavigator().apply { attachActivity(page) }.restoreState(Bundle())
        val screen = Robolectric.buildActivity(RecentlyViewedRestaurantActivity::class.java, shadowOf(page).nextStartedActivity).setup().get()
        StandIn.settle()
        val shown = texts(screen.window.decorView)
        assertTrue(shown.toString(), shown.containsAll(listOf("The Second Stand-in Diner", "Kiosk Twelve")))
        // Pulls the user_id value out of the recorded query: for "a=1&user_id=7&b=2",
        // substringAfter leaves "7&b=2" and substringBefore leaves "7"; first throws if no such
        // request was recorded.
        assertEquals("7", StartedApp.server.received().first { it.path == "/lastviewedrestaurants.json" }.query.substringAfter("user_id=").substringBefore("&"))
        var row: View = textView(screen.window.decorView, "Kiosk Twelve")!!
        // Climbs from the label to the nearest ancestor with a click listener, since the row holds
        // the listener; the cast fails if the walk leaves the view tree without finding one.
        while (!row.hasOnClickListeners()) row = row.parent as View
        row.performClick()
        val opened = shadowOf(screen).nextStartedActivity
        assertEquals(TabbedRestaurantActivity::class.java.name, opened.component!!.className)
        // The restaurant page gets the chosen row's id inside the "Init" bundle extra, 1003 for
        // this row.
        assertEquals(1003, opened.getBundleExtra("Init")!!.getInt("res_id"))
    }
}
