/*
 * Starts CollectionDetailsActivity through its own start helper from a plain host activity, then
 * builds the started intent into the screen. The test checks that the collection request carries
 * the id, city, user and paging taken from the bundle. It also checks that the collection title
 * and the restaurant names from the server are shown.
 */
package com.application.zomato.collections.v14.views

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.application.zomato.collections.v14.models.CollectionBundleDataClass
import com.application.zomato.startup.AppSettings
import com.library.zomato.ordering.location.model.ZomatoLocation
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
 * A collection's restaurants, as the app opens them: a tapped collection (NitroCollectionFragment,
 * the restaurant page) starts CollectionDetailsActivity with its id, the city and the user; the
 * screen asks the server for that collection and lists the restaurants that the server gives.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartedApp::class, qualifiers = "h1200dp")
class CollectionDetailsScreenTest {

    /**
     * Read through a getter each time, so it refers to whichever server StartedApp holds at that
     * moment.
     */
    private val server get() = StartedApp.server

    @After
    fun tearDown() = server.stop()

    /**
     * Flattens the view tree in pre-order: a group comes before its children, and a plain view
     * gives a one-element list.
     */
    private fun views(v: View): List<View> =
        if (v is ViewGroup) listOf(v) + (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else listOf(v)

    @Test
    fun aTappedCollectionListsItsRestaurants() {
        AppSettings.setInt("uid", 77)
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        CollectionDetailsActivity.start(from, CollectionBundleDataClass().apply {
            collectionId = "3131"
            cityId = 1
            // userId is read back from the uid saved above, 77; 0 would mean no uid was saved.
            userId = AppSettings.getInt("uid", 0)
            location = ZomatoLocation()
        })
        // start only fires an intent from the host; the screen itself is built from that intent
        // next.
        val opened = shadowOf(from).nextStartedActivity
        assertEquals(CollectionDetailsActivity::class.java.name, opened.component?.className)
        val screen = Robolectric.buildActivity(CollectionDetailsActivity::class.java, opened).setup().get()
        StandIn.settle()
        val asked = server.received().first { it.path == "/get_user_collection_details.json" }.query
        // Each parameter must appear in the query: collection 3131, city 1, user 77, and a first
        // page of start 0 and count 10.
        for (p in listOf("user_collection_id=3131", "city_id=1", "user_id=77", "start=0", "count=10")) assertTrue(asked, asked.contains(p))
        // Only TextViews that are actually shown count, so hidden text cannot satisfy the check.
        val shown = views(screen.window.decorView).filter { it is TextView && it.isShown }.map { (it as TextView).text.toString() }
        assertTrue(shown.toString(), shown.containsAll(listOf("Rooftop Evenings", "The Stand-in Terrace", "Skyline Grill")))
    }
}
