package com.application.zomato.newRestaurant

import android.content.Intent
import android.net.Uri
import android.view.View
import com.application.zomato.newRestaurant.view.TabbedRestaurantActivity
import com.application.zomato.routers.DeepLinkTest.follow
import com.application.zomato.tabbed.home.HomeTabsTest.openHomeSignedIn
import com.application.zomato.tabbed.home.HomeTabsTest.texts
import com.library.zomato.ordering.fullScreenVideoType1.view.FullScreenVideoPlayer0Activity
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
 * A restaurant's video, the first of its header's media: a tap plays it full screen, where the
 * restaurants like it that the video's data names (its SIMILAR_RES_LIST section) show.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartedApp::class, qualifiers = "h1200dp")
class RestaurantVideoTest {

    /**
     * The shared static server is stopped after each test, so the next test starts without this
     * test's server.
     */
    @After
    fun stopServer() = StartedApp.server.stop()

    @Test
    fun theVideoPageShowsSimilarRestaurants() {
        openHomeSignedIn()
        // Set after the home has opened, so from here on the restaurant comes back with the video
        // variant's header media.
        StartedApp.server.answerFirstFrom(File("stubs/server/data-variants/restaurant-video"))
        val page = Robolectric.buildActivity(TabbedRestaurantActivity::class.java,
            follow(Intent(Intent.ACTION_VIEW, Uri.parse("zomato://restaurant/1001"))).last()).setup().get()
        StandIn.settle()
        // The header's video button.
        page.findViewById<View>(com.zomato.restaurantkit.R.id.item_restaurant_page_video_view_button)!!.performClick()
        val opened = shadowOf(page).nextStartedActivity
        // The tap only records the intent; the player is then built from it by hand.
        assertEquals(FullScreenVideoPlayer0Activity::class.java.name, opened.component!!.className)
        val video = Robolectric.buildActivity(FullScreenVideoPlayer0Activity::class.java, opened).setup().get()
        // Settled so the video's data, with its similar-restaurants section, is in place before
        // its texts are read.
        StandIn.settle()
        // The video's similar-restaurants section starts at 0 s: its card shows as the video opens.
        assertTrue(texts(video.window.decorView).contains("The Second Stand-in Diner"))
    }
}
