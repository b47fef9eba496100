/*
 * Checks a profile opened through UserProfileActivity.start with the server's default answers: the
 * stats and tabs shown, the follow request, and that the user's own profile has no follow button.
 * open signs in as user 7, builds the screen from the intent a plain activity started, then calls
 * StandIn.settle. all and shown flatten the view tree, to find views and to read the visible
 * texts. The server records each request, and the tests inspect them by path, query, method and
 * body.
 */
package com.application.zomato.user.profile.views

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.application.zomato.startup.AppSettings
import com.zomato.ui.android.buttons.ZUKToggleButton
import com.zomato.library.mediakit.reviews.display.network.ReviewApiClient
import org.junit.After
import org.junit.Before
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

/** Profiles as the app opens them: UserProfileActivity.start with a user's id; stats and tabs come from the server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartedApp::class, qualifiers = "h1200dp")
class UserProfileScreenTest {

    @Before
    fun freshMediaKitClient() {
        // The media kit caches its network client in a static the first time it is asked; a
        // device builds it once from this app's host, while an earlier test may have left another.
        ReviewApiClient::class.java.getDeclaredField("service").apply { isAccessible = true }.set(null, null)
    }

    /**
     * Runs after every test, passed or failed, so the server is always stopped.
     */
    @After
    fun tearDown() = StartedApp.server.stop()

    private fun all(v: View): List<View> =
        if (v is ViewGroup) listOf(v) + (0 until v.childCount).flatMap { all(v.getChildAt(it)) } else listOf(v)

    private fun shown(v: View): List<String> =
        if (v is ViewGroup) (0 until v.childCount).flatMap { shown(v.getChildAt(it)) }
        else if (v is TextView && v.isShown) listOf(v.text.toString()) else emptyList()

    private fun open(userId: Int): Activity {
        // Set before the screen is built. uid 7 is the viewer, so open(7) is the user's own
        // profile.
        AppSettings.setString("access_token", "token")
        AppSettings.setInt("uid", 7)
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        UserProfileActivity.start(from, userId)
        // setup takes the screen through create, start and resume with the intent that start
        // recorded.
        val screen = Robolectric.buildActivity(UserProfileActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        StandIn.settle()
        return screen
    }

    @Test
    fun anotherUsersProfileShowsTheirStatsAndTabs() {
        val screen = open(8)
        val texts = shown(screen.window.decorView)
        assertTrue(texts.toString(), texts.containsAll(listOf("Asha Menon", "@asha", "Pune", "120", "45", "Reviews", "Photos")))
        val asked = StartedApp.server.received().first { it.path == "/userdetails.json/8" }.query
        // browser_id carries the signed-in uid 7, not the profile's id 8.
        assertTrue(asked, asked.contains("browser_id=7"))
    }

    @Test
    fun followingAnotherUserTellsTheServerAndCountsThem() {
        val screen = open(8)
        // single fails unless exactly one toggle is shown, so a second visible follow button also
        // fails the test.
        val follow = all(screen.window.decorView).filterIsInstance<ZUKToggleButton>().single { it.isShown }
        follow.performClick()
        StandIn.settle()
        val sent = StartedApp.server.received().single { it.path == "/follow.json" }
        assertEquals("POST", sent.method)
        // The whole form body must match exactly, with its fields in this order.
        assertEquals("followed_id=8&action=follow", sent.body)
        assertTrue(follow.selectedState)
    }

    @Test
    fun yourOwnProfileHasNoFollowButton() {
        val screen = open(7)
        val texts = shown(screen.window.decorView)
        assertTrue(texts.toString(), texts.containsAll(listOf("Ravi Kumar", "12", "30", "Edit profile", "Reviews", "Photos")))
        // Passes when toggles exist but are hidden, and also when there are none.
        assertTrue(all(screen.window.decorView).filterIsInstance<ZUKToggleButton>().none { it.isShown })
    }

    @Test
    fun aTabTheAppDoesNotKnowShowsTheJourney() {
        val screen = open(9)
        assertTrue(shown(screen.window.decorView).contains("Journey"))
        assertTrue(StartedApp.server.received().any { it.path == "/userdetails.json/9" && it.query.contains("type=journey") })
    }
}
