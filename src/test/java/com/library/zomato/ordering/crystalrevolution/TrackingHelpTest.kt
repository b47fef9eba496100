/*
 * Chains three activities by hand, each built from the intent the one before it recorded. First
 * comes the CrystalActivity for TAB-1001, then the DeepLinkRouter that its help button starts,
 * then the PostOrderActivity that the router starts. The uid and the cached location are set
 * together with the token before anything is built, and the tracking-help answers supply the
 * button. The help page is checked in two ways: by the modify_order request it sends and by its
 * visible options.
 */
package com.library.zomato.ordering.crystalrevolution

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.application.zomato.routers.DeepLinkRouter
import com.application.zomato.startup.AppSettings
import com.zomato.commons.helpers.AppPreferences
import com.library.zomato.ordering.crystalrevolution.view.CrystalActivity
import com.library.zomato.ordering.postorder.PostOrderActivity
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
import java.io.File

/**
 * Help from the tracking screen: the server's "Need help?" button on the order's status opens,
 * through the app's deep-link router, the help page for this order.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartedApp::class, qualifiers = "h1200dp")
class TrackingHelpTest {

    private val server get() = StartedApp.server

    @After
    fun tearDown() = server.stop()

    private fun views(v: View): List<View> =
        if (v is ViewGroup) listOf(v) + (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else listOf(v)

    private fun shown(screen: Activity) =
        views(screen.window.decorView).filter { it is TextView && it.isShown }.map { (it as TextView).text.toString() }

    @Test
    fun theHelpButtonOpensTheOrdersHelpPage() {
        AppSettings.setString("access_token", "token")
        AppSettings.setInt("uid", 7)
        AppPreferences.setString("cached_zomato_location",
            """{"entity_name":"Park Street","entity_type":"subzone","entity_id":77,"city":{"id":2,"name":"Kolkata"}}""")
        server.answerFirstFrom(File("stubs/server/data-variants/tracking-help"))
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        CrystalActivity.launch(from, "TAB-1001")
        val screen = Robolectric.buildActivity(CrystalActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        StandIn.settle()
        var help: View? = views(screen.window.decorView).first { it is TextView && it.isShown && it.text.toString() == "Need help?" }
        // Climbs to the nearest ancestor with a click listener; if none has one, help becomes null
        // and the !! below throws.
        while (help != null && !help.hasOnClickListeners()) help = help.parent as? View
        help!!.performClick()

        val link = shadowOf(screen).nextStartedActivity
        assertEquals(DeepLinkRouter::class.java.name, link.component?.className)
        val router = Robolectric.buildActivity(DeepLinkRouter::class.java, link).setup().get()
        StandIn.settle()
        // generateSequence stops at the first null, so this collects every activity the router
        // started, in order. The help page is then picked by class, whatever else the router
        // opened.
        val opened = generateSequence { shadowOf(router).nextStartedActivity }.toList()
        val helpPage = opened.first { it.component?.className == PostOrderActivity::class.java.name }
        val page = Robolectric.buildActivity(PostOrderActivity::class.java, helpPage).setup().get()
        StandIn.settle()
        // The help page's request must go to modify_order with this tab in its body, which links
        // the page to the order tracked above.
        assertTrue(server.received().any { it.path == "/order/modify_order" && it.body.contains("tab_id=TAB-1001") })
        assertTrue(shown(page).toString(), shown(page).containsAll(listOf("Change delivery instructions", "Cancel my order")))
    }
}
