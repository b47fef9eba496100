/*
 * Robolectric tests that reach the connected-accounts screen through the same taps a user makes
 * and check what it shows and sends. Before each test the server loads its answers from a data
 * directory; after each it is stopped. openConnectedAccounts signs in, routes the settings action,
 * finds the row by its visible text, climbs to the ancestor that listens for clicks and taps it,
 * checks the started intent, then builds the screen. all and shown flatten the view tree into
 * visible texts for the assertions.
 */
package com.application.zomato.activities

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.application.zomato.R
import com.application.zomato.app.uikit.UiKitActionRouter
import com.application.zomato.settings.activities.SettingsActivity
import com.application.zomato.startup.AppSettings
import com.zomato.ui.lib.data.action.ActionItemData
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

/** Connected accounts as the app opens it: the account menu's settings, then its "Connected accounts" row. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartedApp::class, qualifiers = "h1200dp")
class ConnectedAccountsTest {

    /**
     * The refused-disconnect test loads a second data directory on top of this one.
     */
    @Before
    fun accounts() = StartedApp.server.answerFirstFrom(File("stubs/server/data-variants/connected-accounts"))

    @After
    fun tearDown() = StartedApp.server.stop()

    /**
     * Depth-first, each parent before its children; hidden views are included and filtered later.
     */
    private fun all(v: View): List<View> =
        if (v is ViewGroup) listOf(v) + (0 until v.childCount).flatMap { all(v.getChildAt(it)) } else listOf(v)

    /**
     * isShown is false when any ancestor is hidden, so texts in collapsed parts are left out.
     */
    private fun shown(a: Activity) = all(a.window.decorView).filter { it is TextView && it.isShown }.map { (it as TextView).text.toString() }

    private fun openConnectedAccounts(): ConnectedAccounts {
        // The token and uid are stored before routing so settings opens for a signed-in user.
        AppSettings.setString("access_token", "token")
        AppSettings.setInt("uid", 7)
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        UiKitActionRouter.handleActionItem(from, ActionItemData("open_settings"))
        // SettingsActivity is built from the intent the router started, so it gets the same
        // extras.
        val settings = Robolectric.buildActivity(SettingsActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        StandIn.settle()
        var row: View = all(settings.window.decorView).first { it is TextView && it.isShown && it.text.toString() == "Connected accounts" }
        // The label itself may not listen for clicks, so parents are climbed until one does.
        while (!row.hasOnClickListeners()) row = row.parent as View
        row.performClick()
        val intent = shadowOf(settings).nextStartedActivity
        // Checks that the tap started ConnectedAccounts before building it from that intent.
        assertEquals(ConnectedAccounts::class.java.name, intent.component?.className)
        val screen = Robolectric.buildActivity(ConnectedAccounts::class.java, intent).setup().get()
        StandIn.settle()
        return screen
    }

    @Test
    fun connectedAccountsShowTheAccountsTheServerHolds() {
        val texts = shown(openConnectedAccounts())
        // The message prints every visible text when the assertion fails.
        assertTrue(texts.toString(), texts.containsAll(listOf("Ravi K", "Connected as", "@ravik", "ravi.eats")))
    }

    @Test
    fun disconnectingInstagramReachesTheServerAndItsEntryOffersToConnectAgain() {
        val screen = openConnectedAccounts()
        // The close button opens a confirmation dialog, and its visible "Yes" is tapped.
        screen.findViewById<View>(R.id.edit_instagram_close)!!.performClick()
        val dialog: Dialog = ShadowDialog.getLatestDialog()
        all(dialog.window!!.decorView).first { it is TextView && it.isShown && it.text.toString() == "Yes" }.performClick()
        StandIn.settle()
        // Exactly one POST: none, or a second send, fails the test.
        assertEquals(1, StartedApp.server.received().count { it.method == "POST" && it.path == "/instagramdisconnect.json" })
        val texts = shown(screen)
        // After disconnecting, the account's handle is gone and the invitation to connect is
        // shown.
        assertTrue(texts.toString(), "ravi.eats" !in texts && "Attach your Instagram photos to your reviews" in texts)
        screen.findViewById<View>(R.id.edit_instagram_connect)!!.performClick()
        assertEquals(InstagramConnectActivity::class.java.name, shadowOf(screen).nextStartedActivity.component?.className)
    }

    @Test
    fun aRefusedInstagramDisconnectLeavesItsEntryUsable() {
        // Called after @Before, so both data directories are loaded.
        StartedApp.server.answerFirstFrom(File("stubs/server/data-variants/connected-accounts-refused"))
        val screen = openConnectedAccounts()
        val close = screen.findViewById<View>(R.id.edit_instagram_close)!!
        close.performClick()
        val dialog: Dialog = ShadowDialog.getLatestDialog()
        all(dialog.window!!.decorView).first { it is TextView && it.isShown && it.text.toString() == "Yes" }.performClick()
        StandIn.settle()
        assertEquals(1, StartedApp.server.received().count { it.method == "POST" && it.path == "/instagramdisconnect.json" })
        assertTrue("ravi.eats" in shown(screen))
        // A delta of 0 demands alpha exactly 1, so the entry must not be left dimmed.
        assertEquals(1.0f, screen.findViewById<View>(R.id.edit_instagram_container)!!.alpha, 0f)
        assertTrue(close.isClickable)
    }
}
