/*
 * Opens the ordering SDK's cafe selection sheet and a counter's menu against a StandInServer
 * serving stubs/server/data. The tests then check the requests it logged, the shown texts and a
 * row's paddings. FawHost.start is given the server's url before any screen is built, so the
 * screen's calls reach that server. Each test gets its own server from the field initializer and
 * stops it afterwards.
 */
package com.library.tonguestun.faworderingsdk

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.library.tonguestun.faworderingsdk.location.activity.SelectCafeActivity
import com.library.tonguestun.faworderingsdk.menu.MenuActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.StandInServer
import start.FawHost
import start.StandIn
import java.io.File

/** Selecting a cafe: the SDK's city sheet lists the places that the ordering API answers. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp")
class CafeMenuScreenTest {

    /**
     * Started when the test instance is created; JUnit 4 creates a new instance for each test, so
     * no logged request carries over between tests.
     */
    private val server = StandInServer(File("stubs/server/data")).start()

    @After
    fun tearDown() = server.stop()

    @Test
    fun cafeSelectionListsTheServersCities() {
        // Must come before the activity is built, so the sheet's first request goes to this
        // server.
        FawHost.start(RuntimeEnvironment.getApplication(), server.url())
        val activity = Robolectric.buildActivity(SelectCafeActivity::class.java).setup().get()
        StandIn.settle()
        val texts = texts(activity.window.decorView)
        // Whole-list equality: the test fails if the sheet makes any request besides this single
        // GET.
        assertEquals(listOf("GET /faw/places.json"), server.received().map { it.method + " " + it.path })
        assertTrue(texts.toString(), texts.contains("Gurugram 2 Cafe"))
        assertTrue(texts.toString(), texts.contains("2 cafes in your company"))
    }

    @Test
    fun choosingACounterOpensItsMenu() {
        val menu = openCounterMenu()
        val texts = texts(menu.window.decorView)
        // The failure message lists every path requested, for comparison with the counter's path.
        assertTrue(server.received().map { it.path }.toString(), server.received().any { it.path == "/faw/food_counters/21" })
        assertTrue(texts.toString(), texts.containsAll(listOf("Masala Dosa", "Idli Vada")))
    }

    @Test
    fun theCountersStatusRowKeepsItsTallGapBelowTheText() {
        val menu = openCounterMenu()
        // the menu's last row: the counter's status, padded (top, bottom, start, end) = (base, 46 dp, base, base)
        val list = views(menu.window.decorView, RecyclerView::class.java).first()
        // single throws unless exactly one bound row shows the text list ["Open now"] and nothing
        // else.
        val status = (0 until list.childCount).map { list.getChildAt(it) }.single { texts(it) == listOf("Open now") }
        assertEquals(menu.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_base), status.paddingTop)
        // Paddings are compared in pixel offsets of the same dimension resources, so the check
        // holds at any screen density.
        assertEquals(menu.resources.getDimensionPixelOffset(R.dimen.size_46), status.paddingBottom)
    }

    /** Counter 21's menu, opened as choosing the counter opens it (from a plain screen, so no cafe list is fetched and kept). */
    private fun openCounterMenu(): MenuActivity {
        FawHost.start(RuntimeEnvironment.getApplication(), server.url())
        // A bare Activity is the launcher, so no cafe list screen is set up; launch only starts
        // the menu intent, which is then read from the shadow and built.
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        MenuActivity.launch("21", from)
        val menu = Robolectric.buildActivity(MenuActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        StandIn.settle()
        return menu
    }

    /**
     * A view that is not VISIBLE is skipped together with its whole subtree; a TextView gives its
     * text, and only ViewGroups are descended into.
     */
    private fun texts(v: View): List<String> = when {
        v.visibility != View.VISIBLE -> emptyList()
        v is TextView -> listOf(v.text.toString())
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }
}
