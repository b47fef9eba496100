/*
 * Drives the membership cancel page from the app's cancel link and checks the refund request it
 * sends, then feeds a cancellation link straight to WebViewUrlHandler. The first test routes the
 * link through DeepLinkRouter and builds the activity the router starts. It then reads the visible
 * texts through views and texts, taps the refund button and looks the request up in
 * StartedApp.server.received(). The second test builds no activity: a java.lang.reflect.Proxy
 * implements WebViewInteraction and records what showCancelMembershipResult is given.
 */
package com.application.zomato.gold

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.application.zomato.red.screens.cancelmembership.GoldRefundMembershipActivity
import com.application.zomato.red.webview.WebViewUrlHandler
import com.application.zomato.routers.DeepLinkRouter
import com.application.zomato.startup.AppSettings
import com.zomato.commons.helpers.AppPreferences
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
import java.lang.reflect.Proxy
import start.StandIn
import start.StartedApp

/** Managing the membership: the gold_membership cancel page, and asking for the refund it offers. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartedApp::class)
class GoldRefundTest {

    @Before
    fun signedIn() {
        // Each test starts signed in as user 7 with a token, and a cached location in subzone 77
        // of city 2 is stored before any activity is built.
        AppSettings.setString("access_token", "token")
        AppSettings.setInt("uid", 7)
        AppPreferences.setString("cached_zomato_location",
            """{"entity_name":"Park Street","entity_type":"subzone","entity_id":77,"city":{"id":2,"name":"Kolkata"}}""")
    }

    @After
    fun stopServer() = StartedApp.server.stop()

    /**
     * Pre-order walk: the view itself, then each child's whole subtree in child order; a plain
     * View gives a one-element list.
     */
    private fun views(v: View): List<View> =
        if (v is ViewGroup) listOf(v) + (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else listOf(v)

    /**
     * isShown holds only when the view and every ancestor are visible, so texts inside hidden
     * containers are left out.
     */
    private fun texts(v: View) = views(v).filter { it is TextView && it.isShown }.map { (it as TextView).text.toString() }

    @Test
    fun cancelPageOffersTheServersRefundAndAsksForIt() {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("zomato://gold_membership/cancel_page"))
        val router = Robolectric.buildActivity(DeepLinkRouter::class.java, link).setup().get()
        // nextStartedActivity takes the oldest started intent off the router's queue, and that
        // intent must be the refund page's.
        val opened = shadowOf(router).nextStartedActivity
        assertEquals(GoldRefundMembershipActivity::class.java.name, opened.component?.className)
        val page = Robolectric.buildActivity(GoldRefundMembershipActivity::class.java, opened).setup().get()
        StandIn.settle()
        val shown = texts(page.window.decorView)
        assertTrue(shown.toString(), shown.containsAll(listOf("Cancel your membership", "₹450 goes back to your account", "Cancel and refund ₹450")))
        // performClick runs only this TextView's own listener; a listener on a parent would not
        // fire from here.
        views(page.window.decorView).first { it is TextView && it.text.toString() == "Cancel and refund ₹450" }.performClick()
        StandIn.settle()
        val asked = StartedApp.server.received().first { it.path == "/red/cancel_membership" }
        // The ₹450 shown on the button reaches the server in decimal form, as refund_amount=450.0.
        assertEquals("refund_amount=450.0", asked.body)
        assertTrue(page.isFinishing)
    }

    /** The membership web page reports a cancellation that carries no status: its result is still shown. */
    @Test
    fun aCancellationResultWithoutAStatusIsShown() {
        var shown: List<Any?>? = null
        // Every call on the proxy returns null; only the arguments of showCancelMembershipResult
        // are kept.
        val page = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(WebViewUrlHandler.WebViewInteraction::class.java)) { _, m, args ->
            if (m.name == "showCancelMembershipResult") shown = args.toList()
            null
        } as WebViewUrlHandler.WebViewInteraction
        WebViewUrlHandler(page).shouldOverrideUrl("https://www.orderapp.example/gold?action=cancel_membership_with_reason&title=Cancelled&message=Your%20membership%20ends")
        // The title and message arrive decoded from the query, so %20 becomes a space. The third
        // argument has no parameter in the link and is expected empty.
        assertEquals(listOf("Cancelled", "Your membership ends", ""), shown)
    }
}
