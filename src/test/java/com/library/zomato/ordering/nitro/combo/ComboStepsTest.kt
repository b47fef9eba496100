/*
 * Each test opens the combos page through the deep-link router with the combo-steps server
 * answers, taps the combo's stepper, and then drives the ComboCustomisationActivity that the tap
 * starts for result. Robolectric does not deliver activity results itself, so the tests pass them
 * up by hand with receiveResult. The review screen's result goes to the steps screen, and the
 * steps screen's result goes to the combos page. later() advances the main looper clock for
 * delayed step changes, while StandIn.settle finishes server work. Outcomes are read from the
 * shown text and from the MenuSingleton cart.
 */
package com.library.zomato.ordering.nitro.combo

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.os.Looper
import android.widget.TextView
import com.application.zomato.location.LocationManager2
import com.application.zomato.routers.DeepLinkRouter
import com.application.zomato.startup.AppSettings
import com.library.zomato.ordering.location.model.ZomatoLocation
import com.library.zomato.ordering.nitro.combo.ui.CombosActivity
import com.library.zomato.ordering.nitro.menu.MenuSingleton
import com.library.zomato.ordering.nitro.menu.customisation.ComboCartActivity
import com.library.zomato.ordering.nitro.menu.customisation.ComboCustomisationActivity
import com.zomato.ui.android.buttons.ZUKButton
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
import java.time.Duration

/** A combo of several steps on the combos page (zomato://o2combos): its ADD opens the step-by-step combo customisation. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartedApp::class, qualifiers = "h1200dp")
class ComboStepsTest {

    private lateinit var combos: CombosActivity

    @Before
    fun openCombos() {
        // Loaded before the page opens, so the page's first requests find the variant already in
        // place.
        StartedApp.server.answerFirstFrom(File("stubs/server/data-variants/combo-steps"))
        AppSettings.setString("access_token", "token")
        AppSettings.setInt("uid", 7)
        LocationManager2.instance.updateZomatoLocation(ZomatoLocation().apply { entityId = 1; entityType = "city" }, false)
        // The router receives the VIEW intent for the link; the CombosActivity intent it starts is
        // then taken from nextStartedActivity.
        val router = Robolectric.buildActivity(DeepLinkRouter::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("zomato://o2combos?res_ids=1001"))).setup().get()
        combos = Robolectric.buildActivity(CombosActivity::class.java, shadowOf(router).nextStartedActivity).setup().get()
        StandIn.settle()
    }

    @After
    fun stopServer() = StartedApp.server.stop()

    private fun views(v: View): List<View> =
        if (v is ViewGroup) listOf(v) + (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else listOf(v)

    private fun texts(v: View) = views(v).filter { it is TextView && it.isShown }.map { (it as TextView).text.toString() }

    /**
     * Moves the main looper clock forward by ms, running posts that become due; this times step
     * changes that are delayed rather than network-bound.
     */
    private fun later(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Taps ADD on the row of [name] in the screen's steps. */
    private fun add(screen: View, name: String) {
        // The parent's shown texts are matched rather than the stepper's own, so [name] on the
        // row's label selects that row's stepper; `first` throws if no row matches.
        val stepper = views(screen).first { it is ZStepper && texts(it.parent as View).contains(name) }
        // views() lists the stepper itself first, so the stepper is clicked if it has its own
        // listener; otherwise its first clickable child is.
        views(stepper).first { it.hasOnClickListeners() }.performClick()
    }

    /** Taps the combo's ADD on the combos page; returns the step-by-step customisation it opens. */
    private fun openSteps(): Pair<Intent, ComboCustomisationActivity> {
        // The first stepper on the page, which belongs to the only combo in the answers.
        val stepper = views(combos.window.decorView).first { it is ZStepper }
        views(stepper).first { it.hasOnClickListeners() }.performClick()
        StandIn.settle()
        // The intent is returned too, so the caller can route the steps screen's result back to
        // the combos page.
        val intent = shadowOf(combos).nextStartedActivityForResult.intent
        assertEquals(ComboCustomisationActivity::class.java.name, intent.component?.className)
        return intent to Robolectric.buildActivity(ComboCustomisationActivity::class.java, intent).setup().get()
    }

    @Test
    fun aComboOfSeveralStepsIsCustomisedStepByStep() {
        val (intent, steps) = openSteps()
        val screen = steps.window.decorView
        assertTrue(texts(screen).toString(), texts(screen).containsAll(listOf("Meal Deal", "A main and a drink", "Choose a main", "Step 1", "Drink", "Paneer Wrap", "Chicken Wrap", "₹150")))

        // A main picked: its step shows the choice and the drink's step opens.
        add(screen, "Chicken Wrap")
        // 600 ms lets the delayed move to the next step run before the texts are read.
        later(600)
        assertTrue(texts(screen).toString(), texts(screen).containsAll(listOf("Main picked", "Chicken Wrap", "ADDED", "Choose a drink")))

        // The last step picked: the combo's review opens with each choice and the total.
        add(screen, "Lassi")
        later(400)
        assertTrue(texts(screen).toString(), texts(screen).containsAll(listOf("Drink picked", "Lassi", "₹60")))
        // The review is started for result once the last step is picked; its intent is later used
        // to route the result back.
        val review = shadowOf(steps).nextStartedActivityForResult
        assertEquals(ComboCartActivity::class.java.name, review.intent.component?.className)
        val cart = Robolectric.buildActivity(ComboCartActivity::class.java, review.intent).setup().get()
        // The double space between the name and the price is part of the row's text as shown.
        assertTrue(texts(cart.window.decorView).containsAll(listOf("Chicken Wrap  ₹150", "Lassi  ₹60", "Subtotal ₹210", "Total ₹210")))

        // The review's first ZUKButton confirms the choices and sets the review's result.
        views(cart.window.decorView).first { it is ZUKButton }.performClick()
        // Forwarding the review's result finishes the steps screen; its own result is then
        // forwarded to the combos page.
        shadowOf(steps).receiveResult(review.intent, shadowOf(cart).resultCode, shadowOf(cart).resultIntent)
        assertTrue(steps.isFinishing)
        shadowOf(combos).receiveResult(intent, shadowOf(steps).resultCode, shadowOf(steps).resultIntent)
        StandIn.settle()

        // The combo with both choices is in the cart.
        assertTrue(texts(combos.window.decorView).containsAll(listOf("1 item in cart", "₹210")))
        // single() fails if the cart holds zero dishes or more than one, so this also checks that
        // one combo was added once.
        val dish = MenuSingleton.getInstance().cart.dishes.single()
        // Flattening each group's items gives the chosen choices in group order, one from each
        // step.
        assertEquals(listOf("Meal Deal", "1", "[Chicken Wrap, Lassi]"), listOf(dish.item_name, dish.quantity.toString(), dish.groups.flatMap { it.items }.map { it.item_name }.toString()))
    }

    /** In the review, a tapped choice goes back to its step; the step's new choice is what the review then shows. */
    @Test
    fun aChoiceTappedInTheReviewIsChosenAgain() {
        val (_, steps) = openSteps()
        val screen = steps.window.decorView
        add(screen, "Chicken Wrap")
        later(600)
        add(screen, "Lassi")
        later(400)
        val review = shadowOf(steps).nextStartedActivityForResult
        val cart = Robolectric.buildActivity(ComboCartActivity::class.java, review.intent).setup().get()
        views(cart.window.decorView).first { it is TextView && it.text == "Lassi  ₹60" }.performClick()
        // Forwards the tapped review's result, which sends the steps screen back to the drink
        // step.
        shadowOf(steps).receiveResult(review.intent, shadowOf(cart).resultCode, shadowOf(cart).resultIntent)
        later(100)
        assertTrue(texts(screen).toString(), texts(screen).containsAll(listOf("Main picked", "Choose a drink")))
        // The drink's "picked" state must be gone, not just hidden under the reopened step.
        assertTrue(texts(screen).none { it == "Drink picked" })

        add(screen, "Lemonade")
        later(400)
        // A new pick opens a new review, read from the next for-result start.
        val again = Robolectric.buildActivity(ComboCartActivity::class.java, shadowOf(steps).nextStartedActivityForResult.intent).setup().get()
        assertTrue(texts(again.window.decorView).toString(), texts(again.window.decorView).containsAll(listOf("Chicken Wrap  ₹150", "Lemonade  ₹50", "Total ₹200")))
    }

    /** A step can't be skipped: the drink's tab, tapped before a main is picked, shows the step's tip and stays on the mains. */
    @Test
    fun aStepIsNotSkipped() {
        val (_, steps) = openSteps()
        val screen = steps.window.decorView
        // The list equality means the match is a view whose shown texts are exactly these two, in
        // this order, which is the drink's tab.
        views(screen).first { it.hasOnClickListeners() && texts(it) == listOf("Drink", "Step 2") }.performClick()
        later(100)
        assertTrue(texts(screen).toString(), texts(screen).containsAll(listOf("Pick a main first", "Choose a main", "Step 1", "Paneer Wrap")))
    }

    /** Backing out after a choice asks first; leaving adds nothing to the cart. */
    @Test
    fun backingOutAfterAChoiceAsksAndAddsNothing() {
        val (intent, steps) = openSteps()
        add(steps.window.decorView, "Paneer Wrap")
        later(600)
        steps.onBackPressed()
        // The confirmation that the back press opens is the most recent dialog.
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals(listOf("Replace your drink?", "Keep", "Replace"), texts(dialog.window!!.decorView))
        // The clickable view whose only shown text is "Replace".
        views(dialog.window!!.decorView).first { it.hasOnClickListeners() && texts(it) == listOf("Replace") }.performClick()
        assertTrue(steps.isFinishing)
        shadowOf(combos).receiveResult(intent, shadowOf(steps).resultCode, shadowOf(steps).resultIntent)
        StandIn.settle()
        // Leaving through the dialog ends the steps screen with RESULT_CANCELED.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(steps).resultCode)
        // The cart's dishes and the page's "in cart" text are both checked, so neither the stored
        // cart nor the shown one picked up the partly chosen combo.
        assertTrue(MenuSingleton.getInstance().cart.dishes.isEmpty())
        assertTrue(texts(combos.window.decorView).none { it.contains("in cart") })
    }
}
