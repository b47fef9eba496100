/*
 * Opens MenuCartActivity from a bare Activity, using a cart model parsed from inline JSON. It then
 * taps the cart's "Add personal details" row and builds PersonalDetailsActivity from the intent
 * that the cart started for result. The number of server requests is recorded before continue is
 * pressed. The blank-phone attempt is checked by that number staying the same, and the filled
 * attempt by the requests that come after it. Each StandIn.settle follows an action, so the work
 * it triggers is done before the next check.
 */
package com.library.zomato.ordering.menucart

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.application.zomato.app.uikit.SingleServeCartTypeToken
import com.application.zomato.startup.AppSettings
import com.library.zomato.ordering.home.data.SingleServeCartDataModel
import com.library.zomato.ordering.menucart.views.MenuCartActivity
import com.library.zomato.ordering.personaldetails.PersonalDetailsActivity
import com.zomato.commons.network.ResponseParser
import com.zomato.ui.android.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.StandIn
import start.StartedApp

/**
 * Who receives the order: a cart without the user's details offers "Add personal details", which
 * opens the personal details page; without a phone number nothing is sent, with a name and a phone
 * the number goes to the server for verification.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartedApp::class)
class PersonalDetailsScreenTest {

    @After
    fun stopServer() = StartedApp.server.stop()

    /**
     * Walks the tree depth-first, parent before children, and includes hidden views; callers
     * filter on isShown themselves.
     */
    private fun views(v: View): List<View> =
        if (v is ViewGroup) listOf(v) + (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else listOf(v)

    /**
     * A label often has no click listener of its own, so the walk climbs parents to the nearest
     * clickable ancestor; `first` throws if no shown text matches, and `v!!` fails if no ancestor
     * is clickable.
     */
    private fun tap(root: View, text: String) {
        var v: View? = views(root).first { it is TextView && it.isShown && it.text.toString() == text }
        while (v != null && !v.hasOnClickListeners()) v = v.parent as? View
        v!!.performClick()
    }

    @Test
    fun aNameAndPhoneGoToTheServerABlankPhoneDoesNot() {
        AppSettings.setString("access_token", "token")
        AppSettings.setInt("uid", 7)
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Gson needs the type from SingleServeCartTypeToken to build the generic
        // SingleServeCartDataModel.
        val cartData: SingleServeCartDataModel = ResponseParser.gson.fromJson(
            """{"res_id":1001,"currency":"₹","country_id":1,"postback_params":"pb","items":[{"id":"11","name":"Paneer Tikka","price":180}]}""",
            SingleServeCartTypeToken().type)
        MenuCartActivity.start(from, cartData.getMenuCartModel())
        // Robolectric records started intents instead of launching them, so the cart screen is
        // built here from the recorded intent.
        val screen = Robolectric.buildActivity(MenuCartActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        StandIn.settle()
        // The fragment must already be attached after settle; rootView widens the search to the
        // whole window.
        tap(screen.supportFragmentManager.findFragmentByTag("CartFragment")!!.requireView().rootView, "Add personal details")
        StandIn.settle()
        // Read as a for-result start, because the cart opens the details page that way.
        val opened = shadowOf(screen).nextStartedActivityForResult
        assertEquals(PersonalDetailsActivity::class.java.name, opened.intent.component?.className)
        val details = Robolectric.buildActivity(PersonalDetailsActivity::class.java, opened.intent).setup().get()
        StandIn.settle()
        // A baseline: later checks only look at requests past this count.
        val before = StartedApp.server.received().size
        val shown = views(details.window.decorView).filter { it is TextView && it.isShown }.map { (it as TextView).text.toString() }
        assertTrue(shown.toString(), shown.contains("Personal details"))
        // no phone: nothing is sent
        details.findViewById<View>(R.id.continue_button)!!.performClick()
        StandIn.settle()
        assertEquals(before, StartedApp.server.received().size)
        // Each input field is a container, and its inner et_final TextView holds the text, so the
        // lookup goes through both ids.
        fun field(id: Int) = details.findViewById<View>(id)!!.findViewById<TextView>(R.id.et_final)!!
        field(R.id.name_edit_text).text = "Asha Rao"
        field(R.id.mobile_edit_text).text = "9876543210"
        details.findViewById<View>(R.id.continue_button)!!.performClick()
        StandIn.settle()
        // drop(before) ignores requests made while the cart loaded; the form body is checked by
        // substring.
        val verify = StartedApp.server.received().drop(before).first { it.path == "/order/number_verification/verify_phone.json" }.body
        assertTrue(verify, verify.contains("phone=9876543210") && verify.contains("res_id=1001"))
    }
}
