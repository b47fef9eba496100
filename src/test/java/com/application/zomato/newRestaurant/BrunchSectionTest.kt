/*
 * Opens a restaurant page through the app's link router with the restaurant-brunch server variant,
 * taps a section header found by its text, and checks which activity the tap starts. The brunch
 * header leads to SeeAllHelperActivity, which is then built from that intent and must show the
 * section's texts; the menus header leads to AboutRestaurantActivity. The h1200dp qualifier gives
 * a 1200dp-tall screen, so more of the page is laid out at once.
 */
package com.application.zomato.newRestaurant

import android.content.Intent
import android.net.Uri
import android.view.View
import com.application.zomato.newRestaurant.seeallfeature.SeeAllHelperActivity
import com.application.zomato.newRestaurant.view.AboutRestaurantActivity
import com.application.zomato.newRestaurant.view.TabbedRestaurantActivity
import com.application.zomato.routers.DeepLinkTest.follow
import com.application.zomato.tabbed.home.HomeTabsTest.openHomeSignedIn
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
import java.io.File

/**
 * A restaurant's brunch: its section on the page, and a tap on the section's header opens the
 * brunch's own page with the section's rows and the description that the header's action carries.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartedApp::class, qualifiers = "h1200dp")
class BrunchSectionTest {

    @After
    fun stopServer() = StartedApp.server.stop()

    @Test
    fun theBrunchHeaderOpensTheBrunchPage() {
        openHomeSignedIn()
        // Set after the home has opened and before openPage, so the variant is in place when the
        // restaurant page asks the server.
        StartedApp.server.answerFirstFrom(File("stubs/server/data-variants/restaurant-brunch"))
        val opened = tapHeader(openPage(), "See details")
        assertEquals(SeeAllHelperActivity::class.java.name, opened.component!!.className)
        val brunch = Robolectric.buildActivity(SeeAllHelperActivity::class.java, opened).setup().get()
        StandIn.settle()
        val shown = texts(brunch.window.decorView)
        for (text in listOf("Sunday brunch", "The Stand-in Bistro", "Brunch buffet", "12 noon to 4 PM", "Live counters and unlimited mocktails")) {
            assertTrue("$text in $shown", text in shown)
        }
    }

    /** A header whose section has no page of its own (the image menus) opens the restaurant's details. */
    @Test
    fun otherHeadersOpenTheRestaurantsDetails() {
        openHomeSignedIn()
        StartedApp.server.answerFirstFrom(File("stubs/server/data-variants/restaurant-brunch"))
        assertEquals(AboutRestaurantActivity::class.java.name, tapHeader(openPage(), "All menus").component!!.className)
    }

    private fun openPage(): TabbedRestaurantActivity {
        // follow returns the intents the link passes through; the last one is the restaurant page
        // that gets built.
        val page = Robolectric.buildActivity(TabbedRestaurantActivity::class.java,
            follow(Intent(Intent.ACTION_VIEW, Uri.parse("zomato://restaurant/1001"))).last()).setup().get()
        StandIn.settle()
        return page
    }

    private fun tapHeader(page: TabbedRestaurantActivity, text: String): Intent {
        var header: View = textView(page.window.decorView, text)!!
        // The text is often a child of the clickable view, so the walk climbs to the first
        // ancestor with a click listener; if none has one, the climb ends in a failed cast at the
        // top of the view tree.
        while (!header.hasOnClickListeners()) header = header.parent as View
        header.performClick()
        return shadowOf(page).nextStartedActivity
    }
}
