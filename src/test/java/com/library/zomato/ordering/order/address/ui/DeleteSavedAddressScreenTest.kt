/*
 * Drives the saved addresses screen from the intent OrderSDK.openAddresses starts, through the
 * Work row's menu and the confirmation dialog, then checks the request the server received and the
 * list left behind. The helpers views and texts flatten a view tree depth first, so a lookup by
 * text or type can reach any row, popup or dialog. The token and uid are written before the screen
 * is built.
 */
package com.library.zomato.ordering.order.address.ui

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import android.widget.TextView
import com.application.zomato.startup.AppSettings
import com.library.zomato.ordering.R
import com.library.zomato.ordering.common.OrderSDK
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import start.StandIn
import start.StartedApp

/**
 * Deleting a saved address as the user does: the row's menu, Delete, Yes in the confirmation; the
 * removal reaches the server with the address's id and the row leaves the list.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartedApp::class, qualifiers = "h1200dp")
class DeleteSavedAddressScreenTest {

    /**
     * A getter, so each use reads whatever server StartedApp holds at that moment.
     */
    private val server get() = StartedApp.server

    /**
     * JUnit runs this after each test, whether it passed or failed, so the server is stopped
     * either way.
     */
    @After
    fun tearDown() = server.stop()

    /**
     * Depth first, with each parent before its children and hidden views included: a group with
     * children A and B yields the group, then A's tree, then B's tree.
     */
    private fun views(v: View): List<View> =
        if (v is ViewGroup) listOf(v) + (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else listOf(v)

    /**
     * Keeps only TextViews for which isShown holds, so text from hidden views never reaches an
     * assertion.
     */
    private fun texts(v: View) = views(v).filter { it is TextView && it.isShown }.map { (it as TextView).text.toString() }

    @Test
    fun aDeletedAddressIsRemovedOnTheServerAndFromTheList() {
        AppSettings.setString("access_token", "token")
        AppSettings.setInt("uid", 7)
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        OrderSDK.openAddresses(from)
        val screen = Robolectric.buildActivity(UserAddressesActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        StandIn.settle()
        val list = screen.findViewById<View>(R.id.recycleView)!!
        var row: View? = views(list).first { it is TextView && it.text.toString() == "Work" }
        // Climbs from the Work title through its parents until it reaches the view whose class is
        // named ZListItem, which is taken as the row.
        while (row != null && row.javaClass.simpleName != "ZListItem") row = row.parent as? View
        // The row's last clickable descendant, never the row itself, is taken as its menu button,
        // so this depends on tree order inside the row.
        views(row!!).last { it.hasOnClickListeners() && it !== row }.performClick()
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        // Calls the popup's listener directly with the Delete item, as a tap on that item would.
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.findItem(R.id.action_delete))
        val confirm = ShadowDialog.getLatestDialog()
        // Matches Yes case-insensitively among the shown texts of the latest dialog.
        views(confirm.window!!.decorView).first { it is TextView && it.isShown && it.text.toString().equals("Yes", true) }.performClick()
        StandIn.settle()
        val removal = server.received().first { it.path == "/order/address/remove_user_address.json" }
        assertEquals("POST", removal.method)
        // The whole body must equal this, with 502 being the Work address's id; any extra
        // parameter fails the check.
        assertEquals("address_id=502", removal.body)
        // Read from the same list view found before the delete, so the Work row must have left it
        // while the Home row stays.
        val shown = texts(list)
        assertTrue(shown.toString(), shown.contains("Home"))
        assertFalse(shown.toString(), shown.contains("Work"))
    }
}
