/*
 * Drives the search screens in Robolectric against the app's shared server. Each test opens the
 * suggestion screen the way the app starts it and types into its first visible EditText. It then
 * checks the request bodies the server recorded and the texts visible in the window. The views,
 * texts and tap helpers walk the whole decor view tree, so any shown TextView counts, not only
 * list rows. Setup stores a session and a subzone location before each test, and the results
 * screen is reached by following a search deep link.
 */
package com.library.zomato.ordering.searchv14

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.application.zomato.routers.DeepLinkTest
import com.application.zomato.startup.AppSettings
import com.google.gson.Gson
import com.library.zomato.jumbo2.JumboTracker
import com.library.zomato.ordering.location.LocationKit
import com.library.zomato.ordering.location.model.ZomatoLocation
import com.library.zomato.zcardkit.AddCardScreenTest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.StandIn
import start.StartedApp
import java.io.File
import java.time.Duration

/**
 * Searching restaurants and dishes as the app opens it: suggestions for a typed text, the empty
 * search with the searches made before, and a result list narrowed by a filter.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartedApp::class, qualifiers = "h1200dp")
class SearchScreenTest {

    /**
     * A getter, so each use reads StartedApp.server at that moment instead of holding one captured
     * when the test object was built.
     */
    private val server get() = StartedApp.server

    @Before
    fun signedInAtAPlace() {
        // Stored before any screen opens, since every test here builds its screens only after this
        // method has run.
        AppSettings.setString("access_token", "token")
        AppSettings.setInt("uid", 7)
        // The entity_id 77 given here is the location_id that
        // aBegunSearchIsTrackedWithTheLocationId expects in the tracked event row.
        LocationKit.instance.updateZomatoLocation(Gson().fromJson(
            "{\"entity_name\": \"Park Street\", \"entity_type\": \"subzone\", \"entity_id\": 77, \"city\": {\"id\": 2, \"name\": \"Kolkata\"}}",
            ZomatoLocation::class.java), false)
    }

    @After
    fun tearDown() = server.stop()

    /**
     * Depth-first list of a view and all its descendants, each parent before its children; a view
     * that is not a ViewGroup yields a one-element list.
     */
    private fun views(v: View): List<View> =
        if (v is ViewGroup) listOf(v) + (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else listOf(v)

    /**
     * Texts of the TextViews currently shown, in tree order, with duplicates kept, which is what
     * lets theSameSuggestionPickedTwiceIsKeptOnce count repeats.
     */
    private fun texts(a: Activity) = views(a.window.decorView).filter { it is TextView && it.isShown }.map { (it as TextView).text.toString() }

    private fun tap(a: Activity, text: String) {
        // first throws if no shown TextView has exactly this text, so a missing row fails the test
        // here rather than later.
        var row: View? = views(a.window.decorView).first { it is TextView && it.isShown && it.text.toString() == text }
        // The text view itself may have no click listener, so the walk climbs through parents
        // until one has, reaching the clickable row that wraps the text.
        while (row != null && !row.hasOnClickListeners()) row = row.parent as? View
        // If no ancestor up to the root has a listener, row ends as null and the !! throws.
        row!!.performClick()
    }

    /** As the app's screens open it (AutoSuggestionV14Activity.start2, e.g. from the videos page). */
    private fun openSearch(): AutoSuggestionV14Activity {
        // A plain host activity to start from, so the search screen is reached through the intent
        // its real start2 method builds.
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        AutoSuggestionV14Activity.start2(from, null)
        // Robolectric records a started activity but does not launch it, so the intent recorded on
        // the host is built into the screen by hand.
        val screen = Robolectric.buildActivity(AutoSuggestionV14Activity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        StandIn.settle()
        return screen
    }

    private fun type(screen: Activity, text: String) {
        (views(screen.window.decorView).first { it is EditText && it.isShown } as EditText).setText(text)
        // Advancing the main looper by 400 ms lets work that was posted with a delay after the
        // text change run before anything is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        StandIn.settle()
    }

    @Test
    fun typedTextShowsSuggestions() {
        val screen = openSearch()
        type(screen, "paneer")
        // The first suggestions request recorded; its JSON body must carry the typed word as the
        // keyword.
        val asked = server.received().first { it.path.endsWith("/gateway/search/v1/get_suggestions") }
        assertTrue(asked.body, asked.body.contains("\"keyword\":\"paneer\""))
        assertTrue(texts(screen).toString(), texts(screen).containsAll(listOf("Paneer Tikka", "Paneer Palace")))
    }

    @Test
    fun aPickedSuggestionIsAmongRecentSearchesNextTime() {
        val first = openSearch()
        type(first, "paneer")
        tap(first, "Paneer Tikka")
        StandIn.settle()
        // The suggestion opens its target.
        assertEquals("zomato://search?q=Paneer%20Tikka", shadowOf(first).nextStartedActivity.dataString)
        // Opening the screen a second time must fetch the blank state, and the earlier pick must
        // be among the texts it shows.
        val again = openSearch()
        assertTrue(server.received().any { it.path.endsWith("/gateway/search/v1/get_blank_state") })
        assertTrue(texts(again).toString(), texts(again).contains("Paneer Tikka"))
    }

    @Test
    fun oneTypedLetterAsksNothing() {
        val screen = openSearch()
        type(screen, "p")
        // A single letter must produce no suggestions request at all, even after the 400 ms wait
        // inside type.
        assertTrue(server.received().none { it.path.endsWith("/gateway/search/v1/get_suggestions") })
    }

    @Test
    fun aBegunSearchIsTrackedWithTheLocationId() {
        // Each analytics message is read as a text row with one key=value per line, so the \n in
        // the checks pins whole keys and values.
        val analytics = AddCardScreenTest.Analytics(RuntimeEnvironment.getApplication())
        JumboTracker.setup(analytics)
        // One typed letter is enough to begin a search event, although it asks the server for
        // nothing.
        type(openSearch(), "p")
        val row = analytics.messages.first { it.startsWith("zautosuggestion_events_log\n") }
        assertTrue(row, row.contains("action=begin_search\n") && row.contains("location_id=77\n"))
    }

    @Test
    fun theSameSuggestionPickedTwiceIsKeptOnce() {
        // The same suggestion is picked in two separate openings of the screen.
        repeat(2) {
            val screen = openSearch()
            type(screen, "paneer")
            tap(screen, "Paneer Tikka")
            StandIn.settle()
        }
        val again = openSearch()
        // Exactly one shown row carries the text, so the second pick added no second entry.
        assertEquals(1, texts(again).count { it == "Paneer Tikka" })
    }

    @Test
    fun aFilterNarrowsTheResults() {
        // Following the deep link returns the intents it starts, and the results activity is
        // picked out of them by class name.
        val started = DeepLinkTest.follow(Intent(Intent.ACTION_VIEW, Uri.parse("zomato://search?q=paneer")))
        val search = started.first { it.component?.className == SearchV14Activity::class.java.name }
        val screen = Robolectric.buildActivity(SearchV14Activity::class.java, search).setup().get()
        StandIn.settle()
        assertTrue(texts(screen).toString(), texts(screen).containsAll(listOf("The Stand-in Dhaba", "Paneer Palace", "Rating 4.0+")))
        tap(screen, "Rating 4.0+")
        StandIn.settle()
        val asked = server.received().filter { it.path.endsWith("/gateway/search/v1/get_search_results") }
        // Two result requests are expected: the first load and the one after the filter tap, whose
        // body names the rating_4 filter.
        assertEquals(2, asked.size)
        assertTrue(asked[1].body, asked[1].body.contains("rating_4"))
    }

    @Test
    fun aListWhoseBackgroundHasNoTypeIsShown() {
        // The first answer comes from a variant data folder whose list background has no type, and
        // the screen must still render the header and rows.
        server.answerFirstFrom(File("stubs/server/data-variants/search-bg-untyped"))
        val started = DeepLinkTest.follow(Intent(Intent.ACTION_VIEW, Uri.parse("zomato://search?q=paneer")))
        val screen = Robolectric.buildActivity(SearchV14Activity::class.java,
            started.first { it.component?.className == SearchV14Activity::class.java.name }).setup().get()
        StandIn.settle()
        assertTrue(texts(screen).toString(), texts(screen).containsAll(listOf("Dishes for paneer", "Paneer Tikka")))
    }
}
