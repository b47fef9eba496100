/*
 * Drives the cart screen under Robolectric. openCart signs in by writing an access token and uid
 * to AppSettings. It then parses a single-serve cart JSON with the app's own Gson and type token
 * and starts MenuCartActivity from a bare launching activity. Finally it builds the cart from the
 * intent that start recorded. Tests read the requests from StartedApp.server.received() and the
 * cart's visible texts, and stopServer stops that server after every test.
 */
package com.library.zomato.ordering.menucart

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.application.zomato.app.uikit.SingleServeCartTypeToken
import com.application.zomato.startup.AppSettings
import com.library.zomato.ordering.crystalrevolution.data.request.InstructionData
import com.library.zomato.ordering.home.data.SingleServeCartDataModel
import com.library.zomato.ordering.menucart.views.MenuCartActivity
import com.zomato.commons.network.ResponseParser
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.StandIn
import start.StartedApp
import java.net.URLDecoder

/**
 * The cart as the app opens it for a ready-made order (a single-serve cart that a tapped snippet
 * hands over: its items, restaurant and postback): the cart asks the server for its bill with the
 * order's dishes and shows them with the bill that the server answers; one more of a dish
 * updates its row; saving cooking instructions for a dish keeps the cart.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartedApp::class)
class CartScreenTest {

    @After
    fun stopServer() = StartedApp.server.stop()

    /**
     * Collects the text of every TextView under v, depth first. A view that is not VISIBLE returns
     * nothing, so its whole subtree is skipped and text in hidden rows never counts.
     */
    private fun texts(v: View): List<String> = when {
        v.visibility != View.VISIBLE -> emptyList()
        v is TextView -> listOf(v.text.toString())
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * affix is spliced verbatim into the JSON just before country_id, so any value passed must be
     * a whole key-value pair ending in a comma. The default adds nothing.
     */
    private fun openCart(affix: String = ""): MenuCartActivity {
        AppSettings.setString("access_token", "token")
        AppSettings.setInt("uid", 7)
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The snippet's click action as the app's parser reads it
        val cartData: SingleServeCartDataModel = ResponseParser.gson.fromJson(
            """{"res_id":1001,"currency":"₹",$affix"country_id":1,"postback_params":"pb","items":[{"id":"11","name":"Paneer Tikka","price":180}]}""",
            SingleServeCartTypeToken().type)
        MenuCartActivity.start(from, cartData.getMenuCartModel())
        // The cart is built from the intent that start() queued on the launching activity's
        // shadow, so it receives the extras the app itself packed.
        val screen = Robolectric.buildActivity(MenuCartActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        StandIn.settle()
        return screen
    }

    @Test
    fun cartAsksForTheBillAndShowsTheOrder() {
        val screen = openCart()
        // The body is URL-decoded so that encoded quotes and '=' signs can be matched as plain
        // text: the restaurant id, the dish id inside the dishes JSON, and the postback.
        val asked = URLDecoder.decode(StartedApp.server.received().first { it.path == "/order/new_cart.json" }.body, "UTF-8")
        assertTrue(asked, asked.contains("res_id=1001") && asked.contains("\"item_id\":\"11\"") && asked.contains("postback_params=pb"))
        // rootView is the window's root, so texts() walks the whole window rather than only the
        // fragment's own layout.
        val cart = screen.supportFragmentManager.findFragmentByTag("CartFragment")!!.requireView().rootView
        // the bill as the server gives it
        assertTrue(texts(cart).toString(), texts(cart).containsAll(listOf("Paneer Tikka", "₹180", "Item Total", "₹360", "Taxes and Charges", "₹49.50")))
        // one more of the dish: its row follows
        cart.findViewById<View>(com.library.zomato.ordering.R.id.button_add)!!.performClick()
        // Idling the main looper runs the work the click posted before the texts are read again.
        // With the dish at ₹180, a quantity of 2 gives ₹360.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(texts(cart).toString(), texts(cart).containsAll(listOf("2", "₹360")))
    }

    @Test
    fun aPrefixAffixPutsTheCurrencyBeforeTheDishPrice() {
        // The raw string inserts "affix":"prefix", ahead of country_id. With it, the dish price
        // must read with the currency first, as ₹180.
        val screen = openCart(""""affix":"prefix",""")
        val cart = screen.supportFragmentManager.findFragmentByTag("CartFragment")!!.requireView().rootView
        assertTrue(texts(cart).toString(), texts(cart).contains("₹180"))
    }

    @Test
    fun savingCookingInstructionsForADishKeepsTheCart() {
        val screen = openCart()
        // as the cooking instructions sheet hands them back, for a dish that had none
        screen.showInstructions("cooking_instruction_bottom_sheet", listOf(InstructionData("Less spicy", null, "11")))
        // Lets the work started by showInstructions finish before the cart fragment is looked up
        // again.
        StandIn.settle()
        val cart = screen.supportFragmentManager.findFragmentByTag("CartFragment")!!.requireView().rootView
        // Passing only needs the dish row to be shown again after the instructions come back.
        assertTrue(texts(cart).toString(), texts(cart).contains("Paneer Tikka"))
    }
}
