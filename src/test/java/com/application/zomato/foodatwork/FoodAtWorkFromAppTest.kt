/*
 * Checks how the app's router handles a food-at-work deep link. With the default remote config,
 * the router's recorded next activity is the SDK's order-history screen. The test builds that
 * screen from the same intent, lets it settle, and then checks the request the server received and
 * the texts on screen. With the "faw_enabled" default set to "none", the same link starts exactly
 * one activity. Each test begins signed in with a city location, and the server is stopped
 * afterwards.
 */
package com.application.zomato.foodatwork

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.application.zomato.activities.Splash
import com.application.zomato.location.LocationManager2
import com.application.zomato.routers.DeepLinkRouter
import com.application.zomato.startup.AppSettings
import com.application.zomato.tabbed.home.HomeActivity
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.library.tonguestun.faworderingsdk.myorders.FwOrderHistoryActivity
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

@RunWith(RobolectricTestRunner::class)
@Config(application = StartedApp::class, qualifiers = "h1200dp")
class FoodAtWorkFromAppTest {

    @Before
    fun signedInWithALocation() {
        // The token and uid are set before any activity is built, so the router and the screens
        // start as a signed-in user.
        AppSettings.setString("access_token", "token")
        AppSettings.setInt("uid", 7)
        LocationManager2.instance.updateZomatoLocation(ZomatoLocation().apply { entityId = 1; entityType = "city" }, false)
    }

    @After
    fun stopServer() = StartedApp.server.stop()

    /** The app's router hands a food-at-work link to the SDK, which the app started with its own host. */
    @Test
    fun foodAtWorkLinkOpensTheSdksOrders() {
        val router = Robolectric.buildActivity(DeepLinkRouter::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("zomato://faw/oh"))).setup().get()
        // Robolectric only records the activities the router starts, so the screen has to be built
        // by hand from the recorded intent.
        val next = shadowOf(router).nextStartedActivity
        assertEquals(FwOrderHistoryActivity::class.java.name, next.component!!.className)
        // Class.forName returns Class<*>, which is why the cast is unchecked; reusing the recorded
        // intent keeps the link's data for the screen.
        @Suppress("UNCHECKED_CAST")
        val screen = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next).setup().get()
        StandIn.settle()
        // The path and the whole query string must both match exactly, so a request carrying
        // "active=true&page=1" would not count.
        assertTrue(StartedApp.server.received().any { it.path == "/faw/orders" && it.query == "page=1&active=true" })
        assertTrue(texts(screen.window.decorView).containsAll(listOf("A-17", "South Express", "₹126.0")))
    }

    /** With the feature switched off in the remote config, the app keeps food-at-work links from the SDK. */
    @Test
    fun switchedOffFoodAtWorkLinkStaysInTheApp() {
        FirebaseRemoteConfig.getInstance().setDefaults(mapOf<String, Any>("faw_enabled" to "none"))
        try {
            val router = Robolectric.buildActivity(DeepLinkRouter::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("zomato://faw/oh"))).setup().get()
            // Drains the recorded intents until the shadow returns null, so the size check below
            // proves that no second activity was started.
            val opened = generateSequence { shadowOf(router).nextStartedActivity }.map { it.component?.className }.toList()
            // An unknown link starts the app as usual: the launcher, or the home once the app has run.
            assertEquals(1, opened.size)
            assertTrue(opened[0] in listOf(Splash::class.java.name, HomeActivity::class.java.name))
        } finally {
            // Restores the default even when an assertion fails, so later tests in the same
            // process do not see "none".
            FirebaseRemoteConfig.getInstance().setDefaults(mapOf<String, Any>("faw_enabled" to ""))
        }
    }

    /**
     * Collects the texts of visible TextViews in tree order and skips a whole subtree whose root
     * is INVISIBLE or GONE.
     */
    private fun texts(v: View): List<String> = when {
        v.visibility != View.VISIBLE -> emptyList()
        v is TextView -> listOf(v.text.toString())
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }
}
