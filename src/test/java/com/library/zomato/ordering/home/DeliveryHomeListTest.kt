package com.library.zomato.ordering.home

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.application.zomato.tabbed.home.HomeActivity
import com.application.zomato.tabbed.home.HomeTabsTest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import start.StandIn
import start.StartedApp
import java.io.File

/**
 * The delivery home list as the app shows it: the home API names a delivery page (PAGE_ORDER) for
 * the user's place, and its restaurants for that place come from the server, page by page (the
 * stand-in answers every page alike; the list asks for more until it fills the screen).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartedApp::class, qualifiers = "h1200dp")
class DeliveryHomeListTest {

    @After
    fun tearDown() = StartedApp.server.stop()

    @Test
    fun theDeliveryTabListsRestaurantsFromTheServer() {
        val home = openDeliveryHome()
        val asked = requests().first()
        // The first page must carry the user's place as a subzone entity; the JSON text is matched
        // as is, so key order and spacing matter.
        assertTrue(asked.body, asked.body.contains("\"location\":{\"entity_type\":\"subzone\",\"entity_id\":\"77\"}"))
        val shown = HomeTabsTest.texts(home.window.decorView)
        assertTrue(shown.toString(), shown.containsAll(listOf("The Stand-in Dhaba", "Paneer Palace")))
    }

    @Test
    fun atItsEndTheListAsksForTheNextPage() {
        val home = openDeliveryHome()
        val pages = requests().map { it.body }
        // Index 0 is the opening page and index 1 the one asked at the list's end; the second
        // exists only because one page doesn't fill the h1200dp screen.
        assertTrue(pages.toString(), pages[0].contains("\"load_more\":false") && pages[1].contains("\"load_more\":true"))
        // More than one card for the same restaurant shows the second page was added to the list,
        // not put in place of the first.
        assertTrue(HomeTabsTest.texts(home.window.decorView).count { it == "The Stand-in Dhaba" } > 1)
    }

    @Test
    fun pullingTheListDownAsksForItsFirstPageAgain() {
        val home = openDeliveryHome()
        val swipe = HomeTabsTest.first(home.window.decorView, SwipeRefreshLayout::class.java)
        // What the layout calls when the list is pulled past its threshold.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        StandIn.settle()
        // One load_more false from opening and one from the refresh: a refresh starts again at the
        // first page.
        assertEquals(2, requests().count { it.body.contains("\"load_more\":false") })
        // The spinner must be cleared once the refreshed page has settled.
        assertFalse(swipe.isRefreshing)
    }

    private fun openDeliveryHome(): HomeActivity {
        StartedApp.server.answerFirstFrom(File("stubs/server/data-variants/delivery-home"))
        return HomeTabsTest.openHomeSignedIn()
    }

    /**
     * Matched by suffix, so the path counts whatever prefix the gateway puts before it.
     */
    private fun requests() = StartedApp.server.received().filter { it.path.endsWith("/gateway/search/v1/get_search_results") }
}
