/*
 * Opens a user's profile through UserProfileActivity.start and checks what its tabs show and ask
 * the server for. Each test points StartedApp.server at a folder of answers, signs in as user 7,
 * builds the screen from the intent a plain activity started, and calls StandIn.settle before
 * reading it. The helpers flatten the view tree, and the assertions compare the visible texts and
 * the requests the server recorded. Because the uid is 7, opening 7 is the user's own profile and
 * opening 8 is another user's.
 */
package com.application.zomato.user.profile.views

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.application.zomato.startup.AppSettings
import com.zomato.library.mediakit.reviews.display.network.ReviewApiClient
import java.io.File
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

/** A profile's tabs as UserProfileActivity shows them (the first tab open): their lists come from the server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartedApp::class, qualifiers = "h1200dp")
class ProfileTabsTest {

    /**
     * Runs before each test. set(null, null) clears a static field, so each screen builds its
     * client again.
     */
    @Before
    fun freshMediaKitClient() {
        // As in UserProfileScreenTest: the media kit keeps the first client it built in a static.
        ReviewApiClient::class.java.getDeclaredField("service").apply { isAccessible = true }.set(null, null)
    }

    @After
    fun tearDown() = StartedApp.server.stop()

    /**
     * Pre-order list of a view and all its descendants, hidden ones included.
     */
    private fun all(v: View): List<View> =
        if (v is ViewGroup) listOf(v) + (0 until v.childCount).flatMap { all(v.getChildAt(it)) } else listOf(v)

    /**
     * Texts of shown TextViews only: a view counts when it and all its ancestors are visible.
     */
    private fun shown(v: View): List<String> =
        if (v is ViewGroup) (0 until v.childCount).flatMap { shown(v.getChildAt(it)) }
        else if (v is TextView && v.isShown) listOf(v.text.toString()) else emptyList()

    private fun open(userId: Int, variant: String): Activity {
        // Comes before the screen starts, so its first requests are answered from the variant's
        // folder.
        StartedApp.server.answerFirstFrom(File("stubs/server/data-variants/$variant"))
        AppSettings.setString("access_token", "token")
        AppSettings.setInt("uid", 7)
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        UserProfileActivity.start(from, userId)
        val screen = Robolectric.buildActivity(UserProfileActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        StandIn.settle()
        return screen
    }

    @Test
    fun theReviewsTabListsTheUsersReviews() {
        val texts = shown(open(8, "profile-reviews").window.decorView)
        assertTrue(texts.toString(), texts.containsAll(listOf("The Stand-in Terrace", "Crisp dosas and quick service")))
        assertTrue(StartedApp.server.received().any { it.path == "/userdetails.json/8" && it.query.contains("type=reviews") })
    }

    @Test
    fun theFeedTabShowsTheUsersNewsFeed() {
        val texts = shown(open(7, "profile-feed").window.decorView)
        assertTrue(texts.toString(), texts.containsAll(listOf("Feed", "Asha Menon", "The Stand-in Terrace", "The filter coffee is worth the wait")))
        // An entry of a kind the app has no row for is left out.
        assertTrue(texts.none { it.contains("Meera Iyer") || it.contains("no row for") })
        assertTrue(StartedApp.server.received().any { it.path == "/newsfeed.json" && it.query.contains("user_id=7") })
    }

    @Test
    fun aFeedThatFailsToLoadOffersARetryThatAsksAgain() {
        val screen = open(7, "profile-feed-down")
        var retry: View = all(screen.window.decorView).first { it is TextView && it.isShown && it.text.toString() == "Data kit try again" }
        // The click listener may sit on a container rather than on the label, so this climbs to
        // the first ancestor that has one.
        while (!retry.hasOnClickListeners()) retry = retry.parent as View
        retry.performClick()
        StandIn.settle()
        // One request comes from the first load and one from the retry.
        assertEquals(2, StartedApp.server.received().count { it.path == "/newsfeed.json" })
    }
}
