/*
 * Opens the tracking screen for order "TAB-3003" through CrystalActivity.launch. The server's
 * first answers are taken from the rider_call folder, and the test presses the rider's Call
 * control. It finds the shown TextView reading "Call", climbs to the nearest ancestor with a click
 * listener and clicks it. The resulting dial intent must carry the number exactly as served. The
 * h1200dp qualifier keeps the screen tall enough to lay it out.
 */
package com.library.zomato.ordering.crystalrevolution

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.application.zomato.startup.AppSettings
import com.library.zomato.ordering.crystalrevolution.view.CrystalActivity
import org.junit.After
import org.junit.Assert.assertEquals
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
 * Calling the rider from the tracking screen: the rider's call button dials the number as the
 * server gives it, already masked, in the phone's dialer.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartedApp::class, qualifiers = "h1200dp")
class CallRiderTest {

    private val server get() = StartedApp.server

    @After
    fun tearDown() = server.stop()

    /**
     * Flattens the whole tree, hidden views and the groups themselves included; visibility is
     * checked later through isShown.
     */
    private fun views(v: View): List<View> =
        if (v is ViewGroup) listOf(v) + (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else listOf(v)

    @Test
    fun theRidersCallButtonDialsTheMaskedNumber() {
        // An access token is stored before the screen is launched.
        AppSettings.setString("access_token", "token")
        server.answerFirstFrom(File("stubs/server/data/rider_call"))
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        CrystalActivity.launch(from, "TAB-3003")
        val screen = Robolectric.buildActivity(CrystalActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        StandIn.settle()
        // isShown also requires every ancestor to be visible.
        var call: View? = views(screen.window.decorView).first { it is TextView && it.isShown && it.text.toString() == "Call" }
        // The text may not be clickable itself, so the walk goes up through parents until one has
        // a click listener, ending at null if none does.
        while (call != null && !call.hasOnClickListeners()) call = call.parent as? View
        call!!.performClick()
        val dial = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        // Scheme and number are compared together, e.g. "tel" with "+918047001234".
        assertEquals("tel" to "+918047001234", dial.data!!.scheme to dial.data!!.schemeSpecificPart)
    }
}
