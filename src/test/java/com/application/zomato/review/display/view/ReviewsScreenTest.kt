package com.application.zomato.review.display.view

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.application.zomato.startup.AppSettings
import com.zomato.library.mediakit.reviews.display.view.ReviewOptionBottomSheet
import com.zomato.ui.lib.atom.ZButton
import com.zomato.zdatakit.restaurantModals.ReviewTag
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import start.StandIn
import start.StartedApp
import java.io.File

/**
 * A restaurant's reviews as the restaurant page opens them (ReviewDisplayActivity.createIntent with
 * the restaurant's id and the page's trigger): the screen asks the server for that restaurant's
 * reviews and lists each reviewer and review text that the server gives.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartedApp::class, qualifiers = "h1600dp")
class ReviewsScreenTest {

    @After
    fun stopServer() = StartedApp.server.stop()

    private fun texts(v: View): List<String> = when {
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        v is TextView && v.isShown -> listOf(v.text.toString())
        else -> emptyList()
    }

    /** A restaurant's reviews, opened by a signed-in user as the restaurant page opens them. */
    private fun openReviews(): ReviewDisplayActivity {
        AppSettings.setString("access_token", "token")
        AppSettings.setInt("uid", 7)
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        val intent = ReviewDisplayActivity.createIntent(from, 4242, "restaurant_page_tag", null, null)
        val screen = Robolectric.buildActivity(ReviewDisplayActivity::class.java, intent).setup().get()
        StandIn.settle()
        return screen
    }

    @Test
    fun aRestaurantsReviewsAreListed() {
        val screen = openReviews()
        val asked = StartedApp.server.received().first { it.path == "/search/reviews.json" }
        assertTrue(asked.query, asked.method == "POST" && asked.query.contains("res_id=4242") && asked.query.contains("default_search=1"))
        val shown = texts(screen.window.decorView)
        assertTrue(shown.toString(), shown.containsAll(listOf("Asha Menon", "Kiran Rao")))
        assertTrue(shown.toString(), shown.any { it.contains("The paneer tikka was smoky") } && shown.any { it.contains("Slow service on a busy night") })
    }

    /** The server's filter pills sit above the reviews, under the search bar. */
    @Test
    fun theFilterPillsSitAboveTheReviews() {
        StartedApp.server.answerFirstFrom(File("stubs/server/data-variants/review-pills"))
        val screen = openReviews()
        val (pillTop, reviewTop) = listOf("Rating 4.0+", "Asha Menon").map { text ->
            val found = ArrayList<View>().also { screen.window.decorView.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }
            IntArray(2).also { found.first { v -> v.isShown }.getLocationOnScreen(it) }[1]
        }
        assertTrue("pill at $pillTop, review at $reviewTop", pillTop < reviewTop)
    }

    /** Opened from a tag on the page with a keyword: both go up as filters, and it is no default search. */
    @Test
    fun aTagAndKeywordFilterTheReviews() {
        AppSettings.setString("access_token", "token")
        AppSettings.setInt("uid", 7)
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        val tag = ReviewTag().apply { text = "Ambience"; postKey = "tag_ambience" }
        val intent = ReviewDisplayActivity.createIntent(from, 4242, "restaurant_page_tag", tag, "biryani")
        Robolectric.buildActivity(ReviewDisplayActivity::class.java, intent).setup()
        StandIn.settle()
        val asked = StartedApp.server.received().first { it.path == "/search/reviews.json" }
        val filters = java.net.URLDecoder.decode(asked.body, "UTF-8")
        assertTrue(filters, filters.contains("\"tag_ambience\"") && filters.contains("\"biryani\""))
        assertFalse(asked.query, asked.query.contains("default_search"))
    }

    /** The options for someone else's review (the restaurant's reviews tab opens them on a tap) keep only the cancel button. */
    @Test
    fun anotherUsersReviewHasNoOwnerOptions() {
        val screen = openReviews()
        val sheet = ReviewOptionBottomSheet.show(screen.supportFragmentManager, false, null)
        StandIn.settle()
        val options = sheet.requireView() as ViewGroup
        val offered = (0 until options.childCount).map { options.getChildAt(it) }.filter { it.visibility == View.VISIBLE }
        assertTrue(offered.toString(), offered.size == 1 && offered[0] is ZButton)
    }
}
