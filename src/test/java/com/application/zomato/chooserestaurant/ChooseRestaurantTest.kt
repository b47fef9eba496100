/*
 * Opens the chooser the way the app does. DeepLinkRouter is launched with a writereview or
 * uploadphoto link for a user with a token, uid 7 and a cached location. The activity the router
 * starts is replayed into ChooseRestaurantActivity. The tests then find suggestion rows by their
 * shown text, tap one, and check which media kit screen the chooser starts. The media kit host is
 * reset and registered before each test.
 */
package com.application.zomato.chooserestaurant

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.application.zomato.routers.DeepLinkRouter
import com.application.zomato.startup.AppSettings
import com.zomato.commons.helpers.AppPreferences
import com.zomato.library.mediakit.reviews.writereview.WriteReviewActivity
import com.zomato.library.mediakit.photos.photos.view.SelectMediaActivity
import com.application.zomato.app.communicator.ZomatoMediaKitCommunicator
import com.zomato.library.mediakit.host.HostHolder
import org.junit.After
import org.junit.Before
import org.robolectric.RuntimeEnvironment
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
 * Choose a restaurant to review, as the "writereview" deep link opens it for a signed-in user with
 * a location: the server's suggestions are listed, and tapping one opens the media kit's
 * write-review screen for that restaurant.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartedApp::class, qualifiers = "h1600dp")
class ChooseRestaurantTest {

    @Before
    fun appsOwnReviewHost() {
        // HostHolder keeps the first host registered in this JVM: a test run earlier may have left its own.
        HostHolder.host = null
        // Registers the app's communicator, built on the current test's application.
        HostHolder.register(ZomatoMediaKitCommunicator(RuntimeEnvironment.getApplication()))
    }

    @After
    fun stopServer() = StartedApp.server.stop()

    /**
     * A depth-first search for the first shown TextView whose text equals the given text exactly;
     * hidden matches are skipped, and null means none was found.
     */
    private fun find(v: View, text: String): View? = when {
        v is TextView && v.isShown && v.text.toString() == text -> v
        // Children are searched in order, so the first match in layout order wins.
        v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it), text) }
        else -> null
    }

    @Test
    fun aSuggestionOpensWriteReviewForIt() {
        AppSettings.setString("access_token", "token")
        AppSettings.setInt("uid", 7)
        // The location goes in as a JSON string under the cached_zomato_location preference.
        AppPreferences.setString("cached_zomato_location", "{\"entity_name\": \"Park Street\", \"entity_type\": \"subzone\", \"entity_id\": 77, \"city\": {\"id\": 2, \"name\": \"Kolkata\"}}")
        val router = Robolectric.buildActivity(DeepLinkRouter::class.java,
                Intent(Intent.ACTION_VIEW, Uri.parse("zomato://writereview"))).setup().get()
        // The router does not show the chooser itself; it starts it, and that intent is read from
        // the router's shadow.
        val next = shadowOf(router).nextStartedActivity
        assertEquals(ChooseRestaurantActivity::class.java.name, next.component!!.className)
        val screen = Robolectric.buildActivity(ChooseRestaurantActivity::class.java, next).setup().get()
        StandIn.settle()
        // The suggestions request must carry the uid set above, 7.
        assertTrue(StartedApp.server.received().any { it.path == "/review_suggestions.json" && it.query.contains("user_id=7") })
        assertTrue(find(screen.window.decorView, "Kiosk Eleven") != null)
        var row = find(screen.window.decorView, "The Stand-in Bistro")!!
        // The tap goes to the nearest clickable ancestor of the label, which is where the row's
        // click is handled.
        while (!row.isClickable) row = row.parent as View
        row.performClick()
        val write = shadowOf(screen).nextStartedActivity
        // Only the target screen is checked here; the photo test below also checks the extras.
        assertEquals(WriteReviewActivity::class.java.name, write.component!!.className)
    }

    /** The upload-photo deep link opens the same chooser; a tap opens the media kit's photo picker for that restaurant. */
    @Test
    fun aSuggestionOpensThePhotoPickerForIt() {
        AppSettings.setString("access_token", "token")
        AppSettings.setInt("uid", 7)
        AppPreferences.setString("cached_zomato_location", "{\"entity_name\": \"Park Street\", \"entity_type\": \"subzone\", \"entity_id\": 77, \"city\": {\"id\": 2, \"name\": \"Kolkata\"}}")
        val router = Robolectric.buildActivity(DeepLinkRouter::class.java,
                Intent(Intent.ACTION_VIEW, Uri.parse("zomato://uploadphoto"))).setup().get()
        // The intent the router started is built into the chooser without checking its class,
        // unlike the write-review test.
        val screen = Robolectric.buildActivity(ChooseRestaurantActivity::class.java, shadowOf(router).nextStartedActivity).setup().get()
        StandIn.settle()
        var row = find(screen.window.decorView, "Kiosk Eleven")!!
        while (!row.isClickable) row = row.parent as View
        row.performClick()
        val pick = shadowOf(screen).nextStartedActivity
        assertEquals(SelectMediaActivity::class.java.name, pick.component!!.className)
        // getIntExtra falls back to 0, so a missing res_id fails against the row's 1002.
        assertEquals(1002, pick.getIntExtra("res_id", 0))
        // The row's name travels along with its id.
        assertEquals("Kiosk Eleven", pick.getStringExtra("res_name"))
    }
}
