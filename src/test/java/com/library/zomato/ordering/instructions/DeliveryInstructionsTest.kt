/*
 * Builds a cart from JSON parsed into a SingleServeCartDataModel with the app's gson, then starts
 * MenuCartActivity through its own start method. The rest of the test works inside fragments. The
 * CartFragment's view tree holds the instruction row, and the sheet is looked up by its tag and
 * read through its dialog's window. The cart-instructions answers supply the row text, and the
 * last suggestion request is checked for the cart's res_id.
 */
package com.library.zomato.ordering.instructions

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.application.zomato.app.uikit.SingleServeCartTypeToken
import com.application.zomato.startup.AppSettings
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
import java.io.File

/**
 * Delivery instructions as the cart opens them: the cart's instruction row (from the server's
 * bill) opens the delivery instructions sheet, which asks the server for its suggestions for the
 * cart's restaurant and shows the server's button.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartedApp::class)
class DeliveryInstructionsTest {

    @After
    fun stopServer() = StartedApp.server.stop()

    private fun views(v: View): List<View> =
        if (v is ViewGroup) listOf(v) + (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else listOf(v)

    private fun shown(root: View) = views(root).filter { it is TextView && it.isShown }.map { (it as TextView).text.toString() }

    @Test
    fun theCartsInstructionRowOpensTheSheetWithTheServersSuggestions() {
        AppSettings.setString("access_token", "token")
        AppSettings.setInt("uid", 7)
        StartedApp.server.answerFirstFrom(File("stubs/server/data-variants/cart-instructions"))
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The res_id of 1001 here is the value that the suggestion request must carry below.
        val cartData: SingleServeCartDataModel = ResponseParser.gson.fromJson(
            """{"res_id":1001,"currency":"₹","country_id":1,"postback_params":"pb","items":[{"id":"11","name":"Paneer Tikka","price":180}]}""",
            SingleServeCartTypeToken().type)
        MenuCartActivity.start(from, cartData.getMenuCartModel())
        val screen = Robolectric.buildActivity(MenuCartActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        StandIn.settle()
        // Takes rootView rather than the fragment's own view, so the walk covers the whole window
        // that the cart sits in.
        val cart = screen.supportFragmentManager.findFragmentByTag("CartFragment")!!.requireView().rootView
        var row: View? = views(cart).first { it is TextView && it.isShown && it.text.toString() == "Leave at the door, avoid calling" }
        // Climbs to the nearest ancestor with a click listener; if none has one, row becomes null
        // and the !! below throws.
        while (row != null && !row.hasOnClickListeners()) row = row.parent as? View
        row!!.performClick()
        StandIn.settle()
        // The sheet is a DialogFragment, so its views sit in its dialog's window rather than the
        // activity's; that is why the texts are read from sheet.dialog below.
        val sheet = screen.supportFragmentManager.findFragmentByTag("instruction_bottom_sheet") as DialogFragment
        // Taking the last request picks the one made after the tap when more than one was sent.
        val asked = StartedApp.server.received().last { it.path == "/order/get_instruction_suggestions" }.query
        assertTrue(asked, asked.contains("res_id=1001") && asked.contains("is_cash_order=false"))
        val texts = shown(sheet.dialog!!.window!!.decorView)
        assertTrue(texts.toString(), texts.containsAll(listOf("Add instructions", "Save instructions")))
    }
}
