/*
 * Drives adding a dish from search results across the search screen, a nested choices dialog and
 * the menu cart. Before each test, signedInAtAPlace gives the server the dish-search data, signs
 * in and sets a subzone location. tapAddInSearch follows a search deep link, builds the search
 * screen and clicks the first shown stepper's clickable part. addTheDishFromSearch then digs the
 * choices dialog out of its container fragment. pressAdd and opened gather every activity started
 * afterwards. Single tests point the server at other data directories for a refused dish, a dish
 * without choices and one whose rating has no value.
 */
package com.library.zomato.ordering.menucart

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.application.zomato.routers.DeepLinkTest
import com.application.zomato.startup.AppSettings
import com.google.gson.Gson
import com.library.zomato.ordering.R
import com.library.zomato.ordering.location.LocationKit
import com.library.zomato.ordering.location.model.ZomatoLocation
import com.library.zomato.ordering.menucart.models.MenuCartInitModel
import com.library.zomato.ordering.menucart.views.CustomizationContainerFragment
import com.library.zomato.ordering.menucart.views.MenuCartActivity
import com.library.zomato.ordering.searchv14.SearchV14Activity
import com.zomato.ui.lib.molecules.ZStepper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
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
 * A dish added from the search results (its card's ADD, an "add_item_to_menu" action): its
 * choices open over the results, fetched from the server, and the chosen dish goes into its
 * restaurant's menu cart; when the server gives a reason instead of the choices, nothing can be added.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartedApp::class, qualifiers = "h1200dp")
class DishSearchCustomisationTest {

    @Before
    fun signedInAtAPlace() {
        // Every test starts from the dish-search answers. Tests that need other answers call
        // answerFirstFrom again with another directory after this setup has run.
        StartedApp.server.answerFirstFrom(File("stubs/server/data-variants/dish-search"))
        AppSettings.setString("access_token", "token")
        AppSettings.setInt("uid", 7)
        // The location is built with plain Gson from a subzone JSON with its city. It is set
        // before search opens, so the search and dish requests run with it.
        LocationKit.instance.updateZomatoLocation(Gson().fromJson(
            "{\"entity_name\": \"Park Street\", \"entity_type\": \"subzone\", \"entity_id\": 77, \"city\": {\"id\": 2, \"name\": \"Kolkata\"}}",
            ZomatoLocation::class.java), false)
    }

    @After
    fun stopServer() = StartedApp.server.stop()

    /**
     * Lists v and every descendant in depth-first pre-order, hidden or not. Callers filter on
     * isShown themselves.
     */
    private fun views(v: View): List<View> =
        if (v is ViewGroup) listOf(v) + (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else listOf(v)

    /**
     * isShown also checks the ancestors, so text inside a hidden parent is left out.
     */
    private fun texts(v: View) = views(v).filter { it is TextView && it.isShown }.map { (it as TextView).text.toString() }

    /**
     * Finds the first shown TextView whose text equals text exactly, then climbs parents until one
     * has a click listener, because a label often sits inside a clickable row. first throws if no
     * label matches. If no ancestor is clickable, the climb ends at null and the !! throws. Either
     * way the test fails.
     */
    private fun tap(v: View, text: String) {
        var row: View? = views(v).first { it is TextView && it.isShown && it.text.toString() == text }
        while (row != null && !row.hasOnClickListeners()) row = row.parent as? View
        row!!.performClick()
        StandIn.settle()
    }

    /** Taps ADD on the dish card in the results for "paneer". */
    private fun tapAddInSearch(): SearchV14Activity {
        // follow returns every intent the link starts. The search screen is built from the one
        // naming SearchV14Activity.
        val started = DeepLinkTest.follow(Intent(Intent.ACTION_VIEW, Uri.parse("zomato://search?q=paneer")))
        val search = Robolectric.buildActivity(SearchV14Activity::class.java,
            started.first { it.component?.className == SearchV14Activity::class.java.name }).setup().get()
        StandIn.settle()
        // The first shown ZStepper is taken as the dish card's ADD control. Inside it, the first
        // shown view with a click listener gets the click.
        val card = views(search.window.decorView).first { it is ZStepper && it.isShown }
        views(card).first { it.hasOnClickListeners() && it.isShown }.performClick()
        StandIn.settle()
        return search
    }

    /** Taps ADD on the dish card; returns the screen and the dish's choices' sheet. */
    private fun addTheDishFromSearch(): Pair<SearchV14Activity, View> {
        val search = tapAddInSearch()
        // The choices sheet is a DialogFragment inside CustomizationContainerFragment's child
        // manager. Either cast throws, failing the test, if its tag is missing.
        val container = search.supportFragmentManager.findFragmentByTag("CustomizationContainerFragment") as CustomizationContainerFragment
        val sheet = container.childFragmentManager.findFragmentByTag("DishSearchMenuCustomizationFragment") as DialogFragment
        // The sheet's views live in the dialog's own window, not the activity's, so that window's
        // decor view is returned.
        return search to sheet.dialog!!.window!!.decorView
    }

    private fun pressAdd(search: Activity, sheet: View): List<Intent> {
        // R.id.button is the sheet's add button, the one labelled with the price.
        sheet.findViewById<View>(R.id.button).performClick()
        StandIn.settle()
        return opened(search)
    }

    private fun opened(search: Activity): List<Intent> {
        // the restaurant's page first, its menu cart 50 ms later
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // Each call takes one intent from the application's started queue, or else from the search
        // screen's. The sequence stops at the first null, once both queues are empty.
        return generateSequence { app.nextStartedActivity ?: shadowOf(search).nextStartedActivity }.toList()
    }

    @Test
    fun aDishAddedFromSearchIsCustomisedAndGoesToTheCart() {
        val (search, sheet) = addTheDishFromSearch()
        // The dish's choices, as the server gives them
        val asked = StartedApp.server.received().first { it.path == "/gw/menu/v1/item_details" }
        // item_details carries the restaurant and ctl_id in its query string, so the query is
        // matched, not a body.
        assertTrue(asked.query, asked.query.contains("res_id=1001") && asked.query.contains("ctl_id=11"))
        assertTrue(texts(sheet).toString(), texts(sheet).containsAll(listOf("Paneer Tikka", "Size", "Half", "Full", "₹80", "Add ₹180")))

        // The larger size chosen, then added: the restaurant's menu cart opens with the dish so chosen
        tap(sheet, "Full")
        // pressAdd returns every started intent, and the menu cart is the one picked out.
        val menu = pressAdd(search, sheet).first { it.component?.className == MenuCartActivity::class.java.name }
        // The single dish in init_model's order must be item 11, quantity 1. Across all its groups
        // the only chosen item must be Full, which prints as "[Full]".
        val initModel = menu.getParcelableExtra<MenuCartInitModel>("init_model")!!
        assertEquals(1001, initModel.resId)
        val dish = initModel.order!!.dishes.single()
        assertEquals(listOf("11", "1", "[Full]"), listOf(dish.item_id, dish.quantity.toString(),
            dish.groups.flatMap { it.items }.map { it.item_name }.toString()))
        // Adding closes the choices: the container fragment is no longer found on the search
        // screen.
        assertTrue(search.supportFragmentManager.findFragmentByTag("CustomizationContainerFragment") == null)
    }

    @Test
    fun aDishWhoseChoicesTheServerRefusesCannotBeAdded() {
        // Replaces the before-test answers so that item_details answers with a reason instead of
        // choices.
        StartedApp.server.answerFirstFrom(File("stubs/server/data-variants/dish-unavailable"))
        val (_, sheet) = addTheDishFromSearch()
        // the server's reason instead of the choices, and no price to add at
        assertTrue(texts(sheet).toString(), texts(sheet).map { it.trim() }.containsAll(listOf("Paneer Tikka", "Paneer Tikka is not being served right now", "Add")))
        // The add button stays disabled, so the sheet offers no way to add.
        assertFalse(sheet.findViewById<View>(R.id.button).isEnabled)
    }

    @Test
    fun aDishWithoutChoicesGoesStraightToTheCart() {
        StartedApp.server.answerFirstFrom(File("stubs/server/data-variants/dish-plain"))
        val search = tapAddInSearch()
        // With no choices, no container fragment is ever added to the search screen.
        assertTrue(search.supportFragmentManager.findFragmentByTag("CustomizationContainerFragment") == null)
        val menu = opened(search).first { it.component?.className == MenuCartActivity::class.java.name }
        val dish = menu.getParcelableExtra<MenuCartInitModel>("init_model")!!.order!!.dishes.single()
        assertEquals("11", dish.item_id)
        // The dish reached the cart without any item_details request being made.
        assertTrue(StartedApp.server.received().none { it.path == "/gw/menu/v1/item_details" })
    }

    @Test
    fun aDishWhoseRatingHasNoValueIsShownAndAdded() {
        StartedApp.server.answerFirstFrom(File("stubs/server/data-variants/dish-unrated"))
        val search = tapAddInSearch()
        // Passing only needs the menu cart among the activities the tap started.
        assertTrue(opened(search).any { it.component?.className == MenuCartActivity::class.java.name })
    }
}
