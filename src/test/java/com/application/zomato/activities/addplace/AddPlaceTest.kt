/*
 * Robolectric tests of the add-a-place flow, reached the way a user reaches it: the open_settings
 * action starts SettingsActivity, its "Add a place" row starts AddPlaceActivity, and the location
 * comes back as a faked SearchPlaceActivity result. The first test fills in the name and phone,
 * submits, decodes the form posted to /suggest_restaurant_v2.json and expects the restaurant page
 * to open next. The second shows that declaring ownership disables submit again until the owner's
 * contact is typed.
 */
package com.application.zomato.activities.addplace

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.application.zomato.R
import com.application.zomato.activities.searchplace.SearchPlaceActivity
import com.application.zomato.newRestaurant.view.TabbedRestaurantActivity
import com.application.zomato.settings.activities.SettingsActivity
import com.application.zomato.startup.AppSettings
import com.google.android.gms.maps.model.LatLng
import com.zomato.ui.android.nitro.editText.ZEditTextFinal
import com.zomato.ui.lib.data.action.ActionItemData
import com.application.zomato.app.uikit.UiKitActionRouter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
 * Add a place, opened from settings: submit stays off until the place has a name and a location
 * picked on the map (and, from an owner, their contact); the form then reaches the server, and
 * the new place's page opens.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartedApp::class)
class AddPlaceTest {

    @After
    fun stopServer() = StartedApp.server.stop()

    @Test
    fun aPlaceWithANameAndLocationReachesTheServer() {
        val screen = openWithPickedLocation()
        val submit = screen.findViewById<View>(R.id.submit_ual)!!
        // A location is already picked, so the empty name alone is what keeps submit off.
        assertFalse("no name yet", submit.isEnabled)

        screen.findViewById<ZEditTextFinal>(R.id.suggest_name)!!.setText("Corner Cafe")
        screen.findViewById<ZEditTextFinal>(R.id.rest_phone)!!.setText("033 2222 1111")
        assertTrue(submit.isEnabled)
        submit.performClick()
        StandIn.settle()

        val sent = StartedApp.server.received().first { it.path == "/suggest_restaurant_v2.json" }
        val form = sent.body.split("&").associate { it.substringBefore("=") to URLDecoder.decode(it.substringAfter("="), "UTF-8") }
        assertEquals("Corner Cafe", form["restaurant_name"])
        // The LatLng handed back as 22.55, 88.35 is sent as one coordinates field joined by a
        // comma, and the returned address is sent unchanged.
        assertEquals("22.55,88.35", form["coordinates"])
        assertEquals("14 Park Street", form["address"])
        assertEquals("033 2222 1111", form["phone"])
        // is_owner is 0 because the ownership choice was never tapped in this test.
        assertEquals("0", form["is_owner"])
        assertEquals(TabbedRestaurantActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }

    @Test
    fun anOwnerMustGiveTheirContact() {
        val screen = openWithPickedLocation()
        val submit = screen.findViewById<View>(R.id.submit_ual)!!
        screen.findViewById<ZEditTextFinal>(R.id.suggest_name)!!.setText("Corner Cafe")
        // A name plus the picked location is enough while not an owner; no phone is typed here.
        assertTrue(submit.isEnabled)
        var yes: View = all(screen.window.decorView).first { it is TextView && it.text.toString() == "Yes, I am" }
        // The label itself may have no click listener, so the loop climbs through parents until it
        // finds the view that handles the tap; a parent that is not a View makes the cast throw.
        while (!yes.hasOnClickListeners()) yes = yes.parent as View
        yes.performClick()
        // Choosing owner adds a required contact field that starts empty, which turns submit off
        // again.
        assertFalse("owner's contact empty", submit.isEnabled)
        screen.findViewById<ZEditTextFinal>(R.id.field_edit_text)!!.setText("98300 00000")
        assertTrue(submit.isEnabled)
    }

    /** Opens add a place from settings, as a signed-in user does, and picks its location on the map screen. */
    private fun openWithPickedLocation(): AddPlaceActivity {
        AppSettings.setString("access_token", "token")
        AppSettings.setInt("uid", 7)
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        UiKitActionRouter.handleActionItem(from, ActionItemData("open_settings"))
        val settings = Robolectric.buildActivity(SettingsActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        // The settings rows are searched only after StandIn.settle(), and only shown ones count.
        StandIn.settle()
        var row: View = all(settings.window.decorView).first { it is TextView && it.isShown && it.text.toString() == "Add a place" }
        // Same parent walk as for the ownership choice, ending at the clickable row.
        while (!row.hasOnClickListeners()) row = row.parent as View
        row.performClick()
        val screen = Robolectric.buildActivity(AddPlaceActivity::class.java, shadowOf(settings).nextStartedActivity).setup().get()
        // The location is picked on the map screen, which hands back its address and point.
        screen.findViewById<View>(R.id.location_container)!!.performClick()
        // Tapping the location container must start SearchPlaceActivity; its intent is captured so
        // a result can be delivered against it.
        val pick = shadowOf(screen).nextStartedActivity
        assertEquals(SearchPlaceActivity::class.java.name, pick.component!!.className)
        // Delivers RESULT_OK with the extras address and latlng, as if the map screen had
        // finished; these are the values later found in the form.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK,
            Intent().putExtra("address", "14 Park Street").putExtra("latlng", LatLng(22.55, 88.35)))
        return screen
    }

    /**
     * Depth-first list of the view tree, each group before its children, used to find rows and
     * labels by their text.
     */
    private fun all(v: View): List<View> =
        if (v is ViewGroup) listOf(v) + (0 until v.childCount).flatMap { all(v.getChildAt(it)) } else listOf(v)
}
