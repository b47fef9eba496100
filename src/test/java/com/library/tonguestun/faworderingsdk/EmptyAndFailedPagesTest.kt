/*
 * Checks what two SDK screens show when the server has no usable data for them. Each test starts a
 * StandInServer over its own temporary folder and points FawHost at the server's URL. It then
 * builds a bare Activity and starts the SDK screen from it. next() builds whatever activity that
 * launch recorded, and texts() collects the visible text for the assertions. The profile test
 * writes no files at all, while the favourites test writes an answer with an empty list before
 * starting.
 */
package com.library.tonguestun.faworderingsdk

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.library.tonguestun.faworderingsdk.deeplink.DeepLinkRouter2
import com.library.tonguestun.faworderingsdk.favourites.FwFavouritesItemActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.StandInServer
import start.FawHost
import start.StandIn
import java.io.File

/** What the pages show when the server has nothing for them, or fails them. */
@RunWith(RobolectricTestRunner::class)
class EmptyAndFailedPagesTest {

    /**
     * A fresh empty root for each test, so files written by one test never reach another test's
     * server.
     */
    @get:Rule
    val data = TemporaryFolder()

    /**
     * Nullable because only start() creates the server; tearDown stops it only if a test got that
     * far.
     */
    private var server: StandInServer? = null

    @After
    fun tearDown() {
        server?.stop()
    }

    @Test
    fun aProfileThatFailsToLoadAsksToTryLater() {
        val host = start()
        // The profile screen is not built here; next() builds it from the intent this call
        // recorded.
        DeepLinkRouter2.openDeepLink(host, "zomato://faw/profile")
        val profile = next(host)
        // List equality, so any retry or extra request fails the test.
        assertEquals(listOf("/faw/users/profile"), server!!.received().map { it.path })
        assertTrue(texts(profile).toString(), texts(profile).contains("Dialog try again later"))
    }

    @Test
    fun noFavouritesYetShowsHowToGetThem() {
        // Parent folders first, since writeText does not create them.
        File(data.root, "faw/food_items").mkdirs()
        // A successful answer with zero items, which should bring the hint rather than an error.
        File(data.root, "faw/food_items/favorites.json").writeText("""{"data":{"food_items":{"data":[]}}}""")
        val host = start()
        FwFavouritesItemActivity.start(host, 0)
        val favourites = next(host)
        assertTrue(texts(favourites).toString(), texts(favourites).contains("Order food to see your favourites here"))
    }

    private fun start(): Activity {
        // Started before FawHost is pointed at it, since url() is read on the next line.
        server = StandInServer(data.root).start()
        FawHost.start(RuntimeEnvironment.getApplication(), server!!.url())
        return Robolectric.buildActivity(Activity::class.java).setup().get()
    }

    private fun next(from: Activity): Activity {
        // Takes the earliest recorded launch; if nothing was launched, component!! throws.
        val intent = shadowOf(from).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(type, intent).setup().get()
        // Settled after setup and before any assertion reads the server log or the views.
        StandIn.settle()
        return activity
    }

    private fun texts(activity: Activity): List<String> = texts(activity.window.decorView)

    private fun texts(v: View): List<String> = when {
        // Hidden subtrees add nothing, so text in invisible or gone views is never counted.
        v.visibility != View.VISIBLE -> emptyList()
        v is TextView -> listOf(v.text.toString())
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }
}
