package com.library.zomato.ordering.order.address.ui

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.application.zomato.startup.AppSettings
import com.library.zomato.ordering.location.LocationKit
import com.library.zomato.ordering.location.model.ZomatoLocation
import com.library.zomato.ordering.location.search.ui.LocationSearchActivity
import com.library.zomato.ordering.R
import com.library.zomato.ordering.common.OrderSDK
import com.zomato.ui.android.buttons.ZUKToggleButton
import com.zomato.ui.lib.atom.ZButton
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
import java.io.File
import java.net.URLDecoder
import java.time.Duration

/**
 * Adding an address as the user does from the saved addresses: "Add new address" opens the app's
 * location screen at the current location, the server names the spot, "Proceed" opens the
 * address form with the server's fields and tags; the house number typed and the "Work" tag picked
 * reach the server, and the saved address heads the list. The form holds back an address without
 * its required house number (it stays open; nothing is sent).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartedApp::class, qualifiers = "h1200dp")
class AddAddressScreenTest {

    /**
     * A getter, so each use reads StartedApp.server at that moment.
     */
    private val server get() = StartedApp.server

    @After
    fun tearDown() = server.stop()

    private fun views(v: View): List<View> =
        if (v is ViewGroup) listOf(v) + (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else listOf(v)

    private fun texts(v: View) = views(v).filter { it is TextView && it.isShown }.map { (it as TextView).text.toString() }

    private fun settle() {
        // The first settle brings up the location screen before its timer is run.
        StandIn.settle()
        // the location screen asks for the spot after a second
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // Settles the spot request fired by that wait, so the spot's names are drawn.
        StandIn.settle()
    }

    /** The saved addresses, its add button tapped, the location confirmed: the address form. */
    private fun openAddressForm(): Triple<UserAddressesActivity, FragmentActivity, View> {
        AppSettings.setString("access_token", "token")
        AppSettings.setInt("uid", 7)
        // the user's current location, as the app keeps it
        LocationKit.instance.updateZomatoLocation(ZomatoLocation().apply {
            // These coordinates are what the form sends, as addr_lat=22.55. entityName shows on
            // the location screen.
            entityId = 77; entityType = "subzone"; entityName = "Park Street"; entityLatitude = 22.55; entityLongitude = 88.35 }, false)
        // the spot the server names for the current location's coordinates
        server.answerFirstFrom(File("stubs/server/data-variants/address-location"))
        // A bare Activity stands as the caller that openAddresses starts the list from.
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        OrderSDK.openAddresses(from)
        val addresses = Robolectric.buildActivity(UserAddressesActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        StandIn.settle()
        addresses.findViewById<View>(R.id.add_address_button1)!!.performClick()
        // Started for a result, so the saved address reaches the list only through receiveResult.
        val started = shadowOf(addresses).nextStartedActivityForResult
        // the location screen as the location kit's host builds it (the app's own subclass of it)
        @Suppress("UNCHECKED_CAST")
        val location = Robolectric.buildActivity(Class.forName(started.intent.component!!.className) as Class<LocationSearchActivity>, started.intent).setup().get()
        settle()
        // The spot's name and its "name, city" line both show once the server's answer is drawn.
        assertTrue(texts(location.window.decorView).toString(), texts(location.window.decorView).containsAll(listOf("Park Street", "Park Street, Kolkata")))
        // Matched by shown text, since the screen may hold other ZButtons.
        views(location.window.decorView).first { it is ZButton && it.isShown && it.text.toString() == "Proceed" }.performClick()
        StandIn.settle()
        // The form is a fragment inside the location screen, found by its tag. requireView throws
        // if the fragment has no view yet.
        val form = location.supportFragmentManager.findFragmentByTag("SaveAddressFragment")!!.requireView()
        return Triple(addresses, location, form)
    }

    /**
     * The tag is matched ignoring case, since the toggle's shown text may differ in case.
     */
    private fun pickTag(form: View, tag: String) =
        views(form).first { it is ZUKToggleButton && texts(it).any { t -> t.equals(tag, true) } }.performClick()

    private fun save(form: View) {
        views(form).first { it is ZButton && it.isShown && it.text.toString() == "Save address" }.performClick()
        StandIn.settle()
    }

    @Test
    fun anAddressSavedWithItsTagReachesTheServerAndHeadsTheList() {
        val (addresses, location, form) = openAddressForm()
        (views(form).first { it is EditText && it.hint == "House / Flat / Floor No." } as EditText).setText("Flat 4B")
        pickTag(form, "Work")
        StandIn.settle()
        save(form)
        // The body is URL-encoded, so it is decoded before the JSON fragments are matched.
        val sent = URLDecoder.decode(server.received().first { it.path == "/order/address/upload_user_address.json" }.body, "UTF-8")
        assertTrue(sent, sent.contains("addr_lat=22.55") && sent.contains("\"value\":{\"text\":\"Flat 4B\"}")
            && sent.contains("{\"title\":{\"text\":\"Work\"},\"is_selected\":true}"))
        // A successful save finishes the location screen, which is what lets its result reach the
        // list.
        assertTrue(location.isFinishing)
        shadowOf(addresses).receiveResult(location.intent, shadowOf(location).resultCode, shadowOf(location).resultIntent)
        StandIn.settle()
        val list = texts(addresses.findViewById(R.id.recycleView)!!)
        // The new address sits right after "Add new address": its tag, then "house, spot name,
        // city".
        assertEquals(listOf("Work", "Flat 4B, Park Street, Kolkata"), list.subList(list.indexOf("Add new address") + 1, list.indexOf("Add new address") + 3))
        assertTrue(list.toString(), list.containsAll(listOf("Home", "12 Lake Road, Sector 5")))
    }

    @Test
    fun anAddressWithoutItsHouseNumberIsNotSent() {
        val (_, location, form) = openAddressForm()
        pickTag(form, "Home")
        StandIn.settle()
        save(form)
        // Without a house number, no upload request may be sent at all.
        assertFalse(server.received().any { it.path == "/order/address/upload_user_address.json" })
        // The screen stays open, so the user can still fill the field.
        assertFalse(location.isFinishing)
        assertTrue(texts(form).toString(), texts(form).containsAll(listOf("Save address", "Park Street, Kolkata")))
    }
}
