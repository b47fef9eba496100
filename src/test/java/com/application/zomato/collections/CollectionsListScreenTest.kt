/*
 * Robolectric tests that open the collections screen and check both the requests sent to
 * StartedApp's server and the texts visible on screen. The first test routes a deep link through
 * DeepLinkRouter, checks the listed cards, taps one and checks the details request. The second
 * test serves an empty featured list and expects the empty-state text.
 */
package com.application.zomato.collections

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.application.zomato.collections.v14.views.CollectionDetailsActivity
import com.application.zomato.routers.DeepLinkRouter
import com.application.zomato.startup.AppSettings
import com.library.zomato.ordering.location.LocationKit
import com.library.zomato.ordering.location.model.ZomatoLocation
import java.nio.file.Files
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

/** The collections list, as the app's deep link "zomato://collections" opens it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartedApp::class, qualifiers = "h1200dp")
class CollectionsListScreenTest {

    /**
     * The server is stopped after each test, so every test begins with fresh request records.
     */
    @After
    fun tearDown() = StartedApp.server.stop()

    /**
     * Depth-first walk of the view tree; each group comes before its children.
     */
    private fun all(v: View): List<View> =
        if (v is ViewGroup) listOf(v) + (0 until v.childCount).flatMap { all(v.getChildAt(it)) } else listOf(v)

    /**
     * Only TextViews that are actually shown count, so hidden text cannot satisfy an assertion.
     */
    private fun shown(a: Activity) = all(a.window.decorView).filter { it is TextView && it.isShown }.map { (it as TextView).text.toString() }

    @Test
    fun theCityCollectionsAreListedAndOneOpens() {
        // A token and user id are stored before routing, so the app sees a logged-in user.
        AppSettings.setString("access_token", "token")
        AppSettings.setInt("uid", 7)
        LocationKit.instance.updateZomatoLocation(ZomatoLocation(), false)
        val router = Robolectric.buildActivity(DeepLinkRouter::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("zomato://collections?city_id=1"))).setup().get()
        // The router's started intent is built into the screen, so the city_id from the link
        // reaches the request checked below.
        val screen = Robolectric.buildActivity(NitroCollectionActivity::class.java, shadowOf(router).nextStartedActivity).setup().get()
        // Lets pending work run before the assertions read requests and views.
        StandIn.settle()
        // single also fails the test if the list request was sent more than once.
        assertTrue(StartedApp.server.received().single { it.path == "/get_user_collections.json" }.query.contains("city_id=1"))
        assertTrue(shown(screen).containsAll(listOf("Rooftop Evenings", "2 places", "Breakfast Spots", "5 places")))

        var card: View = all(screen.window.decorView).first { it is TextView && it.text.toString() == "Rooftop Evenings" }
        // The title text has no click listener of its own, so the walk climbs parent views until
        // it finds the clickable card.
        while (!card.hasOnClickListeners()) card = card.parent as View
        card.performClick()
        val details = shadowOf(screen).nextStartedActivity
        assertEquals(CollectionDetailsActivity::class.java.name, details.component?.className)
        // The details screen is started from the captured intent so that its own request can be
        // checked after it settles.
        Robolectric.buildActivity(CollectionDetailsActivity::class.java, details).setup()
        StandIn.settle()
        assertTrue(StartedApp.server.received().single { it.path == "/get_user_collection_details.json" }.query.contains("user_collection_id=3131"))
    }

    @Test
    fun aCityWithoutCollectionsSaysNothingIsHereYet() {
        val data = Files.createTempDirectory("collections").toFile()
        // The featured list is empty and its count is 0, so there is no collection to show.
        data.resolve("get_user_collections.json").writeText("""{"user_collections": {"start": 0, "user_collections_featured_count": 0, "user_collections_featured": []}}""")
        StartedApp.server.answerFirstFrom(data)
        // Started without a deep link or login settings, unlike the first test.
        val screen = Robolectric.buildActivity(NitroCollectionActivity::class.java).setup().get()
        StandIn.settle()
        // The message lists every shown text, so a failure reveals what appeared instead.
        assertTrue(shown(screen).toString(), shown(screen).contains("Nothing here yet"))
    }
}
