/*
 * Opens the combos page the way an o2combos view link does. Each test signs in, sets a city-level
 * location and builds DeepLinkRouter with the link. The combos screen is then built from the
 * intent the router started. Results come from the server's request list and from the shown texts
 * of the window. The server is stopped after each test.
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
import com.library.zomato.ordering.location.model.ZomatoLocation
import com.library.zomato.ordering.nitro.combo.ui.CombosActivity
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
 * The combos page as the app's link opens it (zomato://o2combos through the router): the page asks
 * the server for the linked restaurants' combos and lists each with its add button.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartedApp::class, qualifiers = "h1200dp")
class CombosScreenTest {

    @After
    fun stopServer() = StartedApp.server.stop()

    /**
     * Lists v and every descendant in depth-first pre-order, hidden or not.
     */
    private fun views(v: View): List<View> =
        if (v is ViewGroup) listOf(v) + (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else listOf(v)

    /**
     * Only texts whose view and ancestors are all shown are kept.
     */
    private fun texts(v: View) = views(v).filter { it is TextView && it.isShown }.map { (it as TextView).text.toString() }

    @Test
    fun theLinkOpensTheServersCombos() {
        AppSettings.setString("access_token", "token")
        AppSettings.setInt("uid", 7)
        // A minimal location: only the entity id and the city entity type are set.
        LocationManager2.instance.updateZomatoLocation(ZomatoLocation().apply { entityId = 1; entityType = "city" }, false)
        val router = Robolectric.buildActivity(DeepLinkRouter::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("zomato://o2combos?res_ids=1001"))).setup().get()
        // The router starts the next screen rather than showing one, and that first started intent
        // must name CombosActivity.
        val next = shadowOf(router).nextStartedActivity
        assertEquals(CombosActivity::class.java.name, next.component!!.className)
        val screen = Robolectric.buildActivity(CombosActivity::class.java, next).setup().get()
        StandIn.settle()
        val asked = StartedApp.server.received().first { it.path == "/order/combos" }
        // The res_ids value from the link must reach the combos request's query unchanged.
        assertTrue(asked.query, asked.query.contains("res_ids=1001"))
        val shown = texts(screen.window.decorView)
        // Each combo title is shown with a leading ⬤ and a space.
        assertTrue(shown.toString(), shown.containsAll(listOf("⬤ Thali Combo", "⬤ Biryani Combo")))
        // Exactly two ADD texts must show, one for each listed combo.
        assertEquals(shown.toString(), 2, shown.count { it == "ADD" })
    }

    /** A link whose query holds a parameter without a value still opens the page with its combos. */
    @Test
    fun aLinkWithAnEmptyParameterStillListsTheCombos() {
        AppSettings.setString("access_token", "token")
        AppSettings.setInt("uid", 7)
        LocationManager2.instance.updateZomatoLocation(ZomatoLocation().apply { entityId = 1; entityType = "city" }, false)
        val router = Robolectric.buildActivity(DeepLinkRouter::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("zomato://o2combos?res_ids=1001&coupon="))).setup().get()
        // Here the router's started intent is used without checking which class it names.
        val screen = Robolectric.buildActivity(CombosActivity::class.java, shadowOf(router).nextStartedActivity).setup().get()
        StandIn.settle()
        val shown = texts(screen.window.decorView)
        assertTrue(shown.toString(), shown.containsAll(listOf("⬤ Thali Combo", "⬤ Biryani Combo")))
    }
}
