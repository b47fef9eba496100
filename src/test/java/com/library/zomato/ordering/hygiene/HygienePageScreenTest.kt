/*
 * Builds the intent with HygieneActivity.newIntent for restaurant 1001, starts it from a plain
 * activity and builds the recorded intent into the screen. The restaurant id reaches the server as
 * the path segment of /hygiene_rating. The visible texts must then hold the restaurant, the
 * rating, the validity date, the categories and the closing review prompt.
 */
package com.library.zomato.ordering.hygiene

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.application.zomato.startup.AppSettings
import com.library.zomato.ordering.hygiene.view.HygieneActivity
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
 * A restaurant's hygiene page as the app opens it (HygieneActivity.newIntent, as the deep-link and
 * short-link routers do): the restaurant's audit comes from the server and shows as the page's rows.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartedApp::class, qualifiers = "h1200dp")
class HygienePageScreenTest {

    private val server get() = StartedApp.server

    @After
    fun tearDown() = server.stop()

    private fun views(v: View): List<View> =
        if (v is ViewGroup) listOf(v) + (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else listOf(v)

    @Test
    fun aRestaurantsHygieneAuditIsShown() {
        AppSettings.setString("access_token", "token")
        AppSettings.setInt("uid", 7)
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        from.startActivity(HygieneActivity.newIntent(from, 1001))
        val opened = shadowOf(from).nextStartedActivity
        // Confirms that newIntent targets HygieneActivity before the recorded intent is built into
        // that class.
        assertEquals(HygieneActivity::class.java.name, opened.component?.className)
        val screen = Robolectric.buildActivity(HygieneActivity::class.java, opened).setup().get()
        StandIn.settle()
        // The id passed to newIntent appears as the path segment, which ties the audit shown to
        // this restaurant.
        assertTrue(server.received().any { it.path == "/hygiene_rating/1001" })
        val shown = views(screen.window.decorView).filter { it is TextView && it.isShown }.map { (it as TextView).text.toString() }
        assertTrue(shown.toString(), shown.containsAll(listOf("Bombay Canteen", "Excellent", "31 Dec 2026",
            "Food storage", "Raw and cooked food kept apart", "Pest control", "Noticed something? Write a review")))
    }
}
