package com.library.zomato.ordering.menucart

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.application.zomato.routers.DeepLinkTest.follow
import com.application.zomato.startup.AppSettings
import com.google.gson.Gson
import com.library.zomato.ordering.location.LocationKit
import com.library.zomato.ordering.location.model.ZomatoLocation
import com.library.zomato.ordering.menucart.views.MenuCartActivity
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import start.StandIn
import start.StartedApp

/**
 * A restaurant's menu as its link (zomato://order/ID) opens it through the app's router: the menu
 * page asks the server for the restaurant's menu and lists its categories and items.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartedApp::class)
class MenuScreenTest {

    @After
    fun stopServer() = StartedApp.server.stop()

    private fun texts(v: View): List<String> = when {
        v.visibility != View.VISIBLE -> emptyList()
        v is TextView -> listOf(v.text.toString())
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    private fun openMenu(): MenuCartActivity {
        AppSettings.setString("access_token", "token")
        AppSettings.setInt("uid", 7)
        LocationKit.instance.updateZomatoLocation(Gson().fromJson(
            "{\"entity_name\": \"Park Street\", \"entity_type\": \"subzone\", \"entity_id\": 77, \"city\": {\"id\": 2, \"name\": \"Kolkata\"}}",
            ZomatoLocation::class.java), false)
        val opened = follow(Intent(Intent.ACTION_VIEW, Uri.parse("zomato://order/1001")))
            .last { it.component?.className == MenuCartActivity::class.java.name }
        val screen = Robolectric.buildActivity(MenuCartActivity::class.java, opened).setup().get()
        StandIn.settle()
        return screen
    }

    @Test
    fun theMenuLinkListsTheRestaurantsCategoriesAndItems() {
        val screen = openMenu()
        val asked = StartedApp.server.received().first { it.path == "/order/menu.json/1001" }
        assertTrue(asked.query, asked.query.contains("mode=delivery"))
        val page = screen.supportFragmentManager.findFragmentByTag("MenuFragment")!!.requireView()
        assertTrue(texts(page).toString(), texts(page).containsAll(listOf("Starters", "Paneer Tikka", "Veg Spring Roll")))
    }
}
