package com.application.zomato.newRestaurant

import android.content.Intent
import android.net.Uri
import com.application.zomato.newRestaurant.view.TabbedRestaurantActivity
import com.application.zomato.routers.DeepLinkTest.follow
import com.application.zomato.tabbed.home.HomeTabsTest.openHomeSignedIn
import com.application.zomato.tabbed.home.HomeTabsTest.texts
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import start.StandIn
import start.StartedApp

/**
 * A restaurant's page as a zomato://restaurant link opens it from the home: the server's sections
 * show its name, rating, locality, menus and address, and its photos come from the server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartedApp::class, qualifiers = "h1200dp")
class RestaurantPageTest {

    @After
    fun stopServer() = StartedApp.server.stop()

    @Test
    fun linkOpensThePageWithTheServersSections() {
        openHomeSignedIn()
        val page = Robolectric.buildActivity(TabbedRestaurantActivity::class.java,
            follow(Intent(Intent.ACTION_VIEW, Uri.parse("zomato://restaurant/1001"))).last()).setup().get()
        StandIn.settle()
        val shown = texts(page.window.decorView)
        for (text in listOf("The Stand-in Bistro", "4.2", "120 votes", "Park Street, Kolkata", "Food Menu", "12 Park Street, Kolkata")) {
            assertTrue("$text in $shown", text in shown)
        }
        val paths = StartedApp.server.received().map { it.path }
        assertTrue(paths.toString(), "/restaurant_v2/1001/actions" in paths && "/img/p1.png" in paths)
    }
}
