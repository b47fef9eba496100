/*
 * Opens the two screens the SDK's home launches itself, favourites and benefits. It runs them
 * against a StandInServer over the shared stubs/server/data folder, then checks both the requests
 * made and the visible texts. Each test starts FawHost at the server's URL and builds a bare
 * Activity to act as home. It then starts the target screen from that activity. next() builds the
 * activity from the recorded intent and settles it before requests() and texts() are read.
 */
package com.library.tonguestun.faworderingsdk

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.library.tonguestun.faworderingsdk.communicator.FoodAtWorkSDK
import com.library.tonguestun.faworderingsdk.favourites.FwFavouritesItemActivity
import com.library.tonguestun.faworderingsdk.user.models.UserAttributes
import com.library.tonguestun.faworderingsdk.zbenefits.ZomatoBenefitsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.StandInServer
import start.FawHost
import start.StandIn
import java.io.File

/** The two pages the SDK's home opens itself: quick order (favourites) and the benefits page. */
@RunWith(RobolectricTestRunner::class)
class HomeShortcutsScreenTest {

    /**
     * Created with each test instance, so every test method gets its own started server, which
     * tearDown stops.
     */
    private val server = StandInServer(File("stubs/server/data")).start()

    @After
    fun tearDown() = server.stop()

    @Test
    fun favouritesListTheUsersDishes() {
        val home = startHome()
        FwFavouritesItemActivity.start(home, 2)
        val favourites = next(home)
        // contains rather than equality, so other requests the favourites screen makes do not fail
        // the test.
        assertTrue(requests().toString(), requests().contains("GET /faw/food_items/favorites"))
        // Both dish names come from the stub data's favourites answer.
        assertTrue(texts(favourites).toString(), texts(favourites).containsAll(listOf("Masala Dosa", "Paneer Wrap")))
    }

    @Test
    fun benefitsShowTheUsersCodes() {
        val home = startHome()
        // Saved before the benefits screen opens; the id "7" is what appears in the expected
        // request path.
        FoodAtWorkSDK.saveUser("7", UserAttributes())
        home.startActivity(Intent(home, ZomatoBenefitsActivity::class.java))
        val benefits = next(home)
        // Equality: opening benefits must make exactly this one request and no other.
        assertEquals(listOf("GET /faw/users/7/zpromo_status"), requests())
        assertTrue(texts(benefits).toString(), texts(benefits).containsAll(listOf("Food at work benefits", "Apply a code at checkout", "LUNCH50")))
    }

    private fun startHome(): Activity {
        FawHost.start(RuntimeEnvironment.getApplication(), server.url())
        return Robolectric.buildActivity(Activity::class.java).setup().get()
    }

    private fun next(from: Activity): Activity {
        val intent = shadowOf(from).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(type, intent).setup().get()
        StandIn.settle()
        return activity
    }

    /**
     * Each entry reads as method and path, e.g. "GET /faw/users/7/zpromo_status"; the query is
     * left out.
     */
    private fun requests() = server.received().map { it.method + " " + it.path }

    private fun texts(activity: Activity): List<String> = texts(activity.window.decorView)

    /**
     * Depth-first walk in child order: only visible views count, and each TextView gives its text.
     */
    private fun texts(v: View): List<String> = when {
        v.visibility != View.VISIBLE -> emptyList()
        v is TextView -> listOf(v.text.toString())
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }
}
