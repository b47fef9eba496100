package com.library.zomato.ordering.home

import com.application.zomato.tabbed.home.HomeTabsTest
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import start.StartedApp
import java.io.File

/**
 * The delivery home list as the app shows it: the home API names a delivery page (PAGE_ORDER) for
 * the user's place, and its restaurants for that place come from the server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartedApp::class, qualifiers = "h1200dp")
class DeliveryHomeListTest {

    @After
    fun tearDown() = StartedApp.server.stop()

    @Test
    fun theDeliveryTabListsRestaurantsFromTheServer() {
        StartedApp.server.answerFirstFrom(File("stubs/server/data-variants/delivery-home"))
        val home = HomeTabsTest.openHomeSignedIn()
        val asked = StartedApp.server.received().first { it.path.endsWith("/gateway/search/v1/get_search_results") }
        assertTrue(asked.body, asked.body.contains("\"location\":{\"entity_type\":\"subzone\",\"entity_id\":\"77\"}"))
        val shown = HomeTabsTest.texts(home.window.decorView)
        assertTrue(shown.toString(), shown.containsAll(listOf("The Stand-in Dhaba", "Paneer Palace")))
    }
}
