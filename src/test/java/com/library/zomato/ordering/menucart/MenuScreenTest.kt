package com.library.zomato.ordering.menucart

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.widget.EditText
import android.widget.FrameLayout
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.routers.DeepLinkRouter
import com.application.zomato.startup.AppSettings
import com.google.gson.Gson
import com.library.zomato.ordering.location.LocationKit
import com.library.zomato.ordering.location.model.ZomatoLocation
import com.library.zomato.ordering.R
import com.library.zomato.ordering.menucart.gold.data.GoldCardRVData
import com.library.zomato.ordering.menucart.gold.data.OrderGoldStateData
import com.library.zomato.ordering.menucart.gold.views.GoldCardRenderer
import com.library.zomato.ordering.menucart.views.MenuCartActivity
import com.library.zomato.ordering.menucart.views.MenuFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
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
 * A restaurant's menu as its link (zomato://order/ID) opens it through the app's router: the menu
 * page asks the server for the restaurant's menu and lists its categories and items; a search
 * within the menu lists the items that match; adding a dish with choices opens its choices first.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartedApp::class)
class MenuScreenTest {

    @After
    fun stopServer() = StartedApp.server.stop()

    /**
     * Collects the text of visible TextViews depth-first; a view that isn't VISIBLE hides its
     * whole subtree, though its parents' visibility isn't checked.
     */
    private fun texts(v: View): List<String> = when {
        v.visibility != View.VISIBLE -> emptyList()
        v is TextView -> listOf(v.text.toString())
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    private fun openMenu(): MenuCartActivity {
        // a taller window, so that the menu's rows below the restaurant's header are laid out
        RuntimeEnvironment.setQualifiers("+h1200dp")
        // A token and user id in settings make the app treat the user as signed in.
        AppSettings.setString("access_token", "token")
        AppSettings.setInt("uid", 7)
        // Park Street is a subzone in city 2; the false is passed through as it stands.
        LocationKit.instance.updateZomatoLocation(Gson().fromJson(
            "{\"entity_name\": \"Park Street\", \"entity_type\": \"subzone\", \"entity_id\": 77, \"city\": {\"id\": 2, \"name\": \"Kolkata\"}}",
            ZomatoLocation::class.java), false)
        // The router opens the menu a moment after the restaurant's page, as on a device.
        val app = RuntimeEnvironment.getApplication()
        // setClassName sends the link straight to the router instead of resolving it.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("zomato://order/1001")).setClassName(app, DeepLinkRouter::class.java.name)
        val router = Robolectric.buildActivity(DeepLinkRouter::class.java, link).setup().get()
        StandIn.settle()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        // generateSequence stops at the first null, so each queue of started intents is drained in
        // full.
        val started = generateSequence { shadowOf(router).nextStartedActivity }.toList() +
            generateSequence { shadowOf(app).nextStartedActivity }.toList()
        // last throws if no started intent targets MenuCartActivity.
        val opened = started.last { it.component?.className == MenuCartActivity::class.java.name }
        val screen = Robolectric.buildActivity(MenuCartActivity::class.java, opened).setup().get()
        StandIn.settle()
        return screen
    }

    @Test
    fun theMenuLinkListsTheRestaurantsCategoriesAndItems() {
        val screen = openMenu()
        // first throws if the menu for restaurant 1001 was never requested.
        val asked = StartedApp.server.received().first { it.path == "/order/menu.json/1001" }
        assertTrue(asked.query, asked.query.contains("mode=delivery"))
        // The !! fails the test if the menu fragment was never added.
        val page = screen.supportFragmentManager.findFragmentByTag("MenuFragment")!!.requireView()
        assertTrue(texts(page).toString(), texts(page).containsAll(listOf("Starters", "Paneer Tikka", "Veg Spring Roll")))
    }

    private fun menuPage(screen: MenuCartActivity) =
        screen.supportFragmentManager.findFragmentByTag("MenuFragment") as MenuFragment

    /** The list's row that shows text. */
    private fun row(list: ViewGroup, text: String): View =
        (0 until list.childCount).map { list.getChildAt(it) }.first { texts(it).contains(text) }

    @Test
    fun aSearchWithinTheMenuListsTheItemsThatMatch() {
        val screen = openMenu()
        // the search bar's row
        var searchRow: View = menuPage(screen).requireView().findViewById(R.id.vSearchBar)
        // Climbs from the search bar to its ancestor that is a direct child of the RecyclerView,
        // the row that takes the click.
        while (searchRow.parent !is RecyclerView) searchRow = searchRow.parent as View
        searchRow.performClick()
        // Runs the posted work that shows the search fragment.
        shadowOf(Looper.getMainLooper()).idle()
        val search = screen.supportFragmentManager.findFragmentByTag("MenuSearchFragment")!!.requireView()
        search.findViewById<EditText>(R.id.edittext).setText("spring")
        // Advances the clock 400 ms so that work delayed after typing has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        val results = texts(search.findViewById(R.id.recyclerView))
        assertTrue(results.toString(), results.contains("Veg Spring Roll"))
        // "spring" matches Veg Spring Roll but not Paneer Tikka.
        assertFalse(results.toString(), results.contains("Paneer Tikka"))
    }

    @Test
    fun addingADishWithChoicesOpensItsChoicesAndAddsTheDishWithTheRequiredChoice() {
        // Requests are answered from the customisation variant before the default data.
        StartedApp.server.answerFirstFrom(File("stubs/server/data-variants/menu-customisation"))
        val screen = openMenu()
        val page = menuPage(screen)
        val stepper = row(page.requireView().findViewById(R.id.recycler_view), "Paneer Tikka").findViewById<View>(R.id.dish_stepper)
        val root = stepper.findViewById<View>(R.id.ll_rootview)
        (if (root.hasOnClickListeners()) root else stepper.findViewById(R.id.button_add)).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // the dish's choices
        val choices = screen.supportFragmentManager.findFragmentByTag("menu_customisation_fragment")!!.requireView()
        assertTrue(texts(choices).toString(), texts(choices).containsAll(listOf("Paneer Tikka", "Half", "Full", "Add ₹180")))
        // Confirms with the first choice of the required portion still selected.
        choices.findViewById<View>(R.id.button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // one of the dish, with the required portion's first choice
        val added = page.viewModel!!.repo.cartMap["11"]!!.single()
        assertEquals(1, added.quantity)
        // The choices flattened across groups must be exactly item 511.
        assertEquals(listOf("511"), added.groups.flatMap { it.items }.map { it.item_id })
    }

    /** The gold card of a menu where gold is off: its button can't be tapped, on the card's first showing too. */
    @Test
    fun theGoldCardOfAMenuWhereGoldIsOffHasNoTappableButton() {
        // A card with only a title and a button text.
        val state = Gson().fromJson("{\"state_data\": {\"card\": {\"title\": {\"text\": \"Gold\"}, \"button\": {\"text\": \"Unlock\"}}}}", OrderGoldStateData::class.java)
        val renderer = GoldCardRenderer(null)
        val holder = renderer.createHolder(FrameLayout(Robolectric.buildActivity(Activity::class.java).setup().get()))
        // enabled = false is the case under test: gold is off.
        renderer.bindItem(GoldCardRVData(state, enabled = false), holder)
        val button = holder.itemView.findViewById<View>(R.id.action_button)
        // Fails if the button is either enabled or clickable.
        assertFalse(button.isEnabled || button.isClickable)
    }
}
