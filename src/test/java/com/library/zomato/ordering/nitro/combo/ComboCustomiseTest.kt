/*
 * Tests a combo with choices on the combos page, which @Before opens from its deep link through
 * the router after serving the combo-choices data and signing in. addCombo taps the first
 * ZStepper's clickable view, checks that a customisation screen was started for result, and builds
 * it. It returns that intent too, so each test can hand the screen's result back to the combos
 * page with receiveResult. One test picks a bread and follows it into the cart, one backs out, and
 * one seeds the cart directly and calls the removal handler.
 */
package com.library.zomato.ordering.nitro.combo

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.application.zomato.location.LocationManager2
import com.application.zomato.routers.DeepLinkRouter
import com.application.zomato.startup.AppSettings
import com.library.zomato.ordering.data.OrderGroup
import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.data.ZMenuItem
import com.library.zomato.ordering.location.model.ZomatoLocation
import com.library.zomato.ordering.nitro.cart.BMDCartActivity
import com.library.zomato.ordering.nitro.combo.ui.CombosActivity
import com.library.zomato.ordering.nitro.menu.MenuSingleton
import com.library.zomato.ordering.order.menucustomization.MenuCustomizationActivity
import com.zomato.ui.android.buttons.ZUKButton
import com.zomato.ui.android.buttonsNew.ZCheckLabel
import com.zomato.ui.lib.molecules.ZStepper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import start.StandIn
import start.StartedApp
import java.io.File

/**
 * A combo with choices on the combos page (zomato://o2combos): its ADD opens the item's customisation,
 * the choice made there goes into the cart with the combo.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartedApp::class, qualifiers = "h1200dp")
class ComboCustomiseTest {

    /**
     * Set afresh before each test by openCombos.
     */
    private lateinit var combos: CombosActivity

    @Before
    fun openCombos() {
        StartedApp.server.answerFirstFrom(File("stubs/server/data-variants/combo-choices"))
        AppSettings.setString("access_token", "token")
        AppSettings.setInt("uid", 7)
        // A city location with entity id 1.
        LocationManager2.instance.updateZomatoLocation(ZomatoLocation().apply { entityId = 1; entityType = "city" }, false)
        val router = Robolectric.buildActivity(DeepLinkRouter::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("zomato://o2combos?res_ids=1001"))).setup().get()
        combos = Robolectric.buildActivity(CombosActivity::class.java, shadowOf(router).nextStartedActivity).setup().get()
        StandIn.settle()
    }

    @After
    fun stopServer() = StartedApp.server.stop()

    /**
     * Lists the view and all its descendants, parents before children.
     */
    private fun views(v: View): List<View> =
        if (v is ViewGroup) listOf(v) + (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else listOf(v)

    /**
     * Keeps only TextViews that are shown, meaning they and all their ancestors are visible and
     * attached.
     */
    private fun texts(v: View) = views(v).filter { it is TextView && it.isShown }.map { (it as TextView).text.toString() }

    /** Taps the combo's ADD; returns the customisation screen it opens. */
    private fun addCombo(): Pair<Intent, MenuCustomizationActivity> {
        // Takes the first stepper on the page, the only combo in this data.
        val stepper = views(combos.window.decorView).first { it is ZStepper }
        assertTrue(texts(stepper).contains("ADD"))
        // Clicks the first view inside the stepper that has a click listener.
        views(stepper).first { it.hasOnClickListeners() }.performClick()
        StandIn.settle()
        // The add starts the customisation for result; the recorded intent is kept for handing
        // back the result.
        val intent = shadowOf(combos).nextStartedActivityForResult.intent
        assertEquals(MenuCustomizationActivity::class.java.name, intent.component?.className)
        return intent to Robolectric.buildActivity(MenuCustomizationActivity::class.java, intent).setup().get()
    }

    @Test
    fun aComboWithChoicesIsCustomisedAndAdded() {
        assertTrue(texts(combos.window.decorView).containsAll(listOf("⬤ Thali Combo", "₹249")))
        val (intent, choices) = addCombo()
        val screen = choices.window.decorView
        // The base price is 249 and Butter Naan costs 30 more.
        assertTrue(texts(screen).toString(), texts(screen).containsAll(listOf("Thali Combo", "Choose your bread", "Tandoori Roti", "Butter Naan", "₹30", "Add ₹249")))

        // Picks the check label whose texts include Butter Naan.
        views(screen).first { it is ZCheckLabel<*> && texts(it).contains("Butter Naan") }.performClick()
        // 249 + 30 = 279 on the add button.
        assertTrue(texts(screen).contains("Add ₹279"))
        views(screen).first { it is ZUKButton }.performClick()
        // The add button finishes the screen with its result.
        assertTrue(choices.isFinishing)
        // Hands the finished screen's result code and data back to the combos page.
        shadowOf(combos).receiveResult(intent, shadowOf(choices).resultCode, shadowOf(choices).resultIntent)
        StandIn.settle()

        // The combo, with the bread chosen, is in the cart: the page's cart button counts it and the cart opens.
        assertTrue(texts(combos.window.decorView).containsAll(listOf("1 item in cart", "₹279")))
        val dish = MenuSingleton.getInstance().cart.dishes.single()
        // Compares name, quantity and chosen items as one list, so a failure shows all three.
        assertEquals(listOf("Thali Combo", "1", "[Butter Naan]"), listOf(dish.item_name, dish.quantity.toString(), dish.groups.flatMap { it.items }.map { it.item_name }.toString()))
        // With the combo added, the combos page starts the cart.
        assertEquals(BMDCartActivity::class.java.name, shadowOf(combos).nextStartedActivity.component?.className)
    }

    /** Backing out of the choices adds nothing to the cart. */
    @Test
    fun backingOutOfTheChoicesAddsNothing() {
        val (intent, choices) = addCombo()
        // Backing out sets RESULT_CANCELED, which is passed back like a real result.
        choices.onBackPressed()
        shadowOf(combos).receiveResult(intent, shadowOf(choices).resultCode, shadowOf(choices).resultIntent)
        StandIn.settle()
        assertEquals(Activity.RESULT_CANCELED, shadowOf(choices).resultCode)
        assertTrue(MenuSingleton.getInstance().cart.dishes.isEmpty())
        assertTrue(texts(combos.window.decorView).none { it.contains("in cart") })
    }

    /** A combo in the cart twice, with different breads: the signed-in user's remove asks them to remove the right one from the cart. */
    @Test
    fun removingAComboInTheCartWithTwoChoicesPointsToTheCart() {
        // Puts combo 201 in the cart twice, once with bread 311 and once with 312.
        for (bread in listOf("311", "312")) {
            val choice = OrderItem().apply { item_id = bread }
            MenuSingleton.getInstance().cart.dishes.add(OrderItem().apply { item_id = "201"; groups = arrayListOf(OrderGroup().apply { items = arrayListOf(choice) }) })
        }
        // Removing item 201 from the page, with null as the second argument.
        combos.onMenuItemRemoved(ZMenuItem().apply { id = "201" }, null)
        val dialog = ShadowDialog.getLatestDialog()
        // With two customisations the page shows this message and a View cart action instead of
        // removing one.
        assertTrue(texts(dialog.window!!.decorView).containsAll(listOf("This item has multiple customizations added. Remove the correct item from the cart.", "View cart")))
        // Both lines stay in the cart.
        assertEquals(2, MenuSingleton.getInstance().cart.dishes.size)
    }
}
