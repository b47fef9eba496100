package com.application.zomato.user.notifications

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.application.zomato.routers.DeepLinkRouter
import com.application.zomato.startup.AppSettings
import com.application.zomato.user.feed.postdetails.ui.SinglePostActivity
import com.library.zomato.ordering.location.LocationKit
import com.library.zomato.ordering.location.model.ZomatoLocation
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

/** Notifications, as the deep link "zomato://notifications" opens them; a tapped one goes to its target. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartedApp::class, qualifiers = "h1200dp")
class NotificationsScreenTest {

    @After
    fun tearDown() = StartedApp.server.stop()

    /**
     * Lists every view under v, groups included, parent before children.
     */
    private fun all(v: View): List<View> =
        if (v is ViewGroup) listOf(v) + (0 until v.childCount).flatMap { all(v.getChildAt(it)) } else listOf(v)

    private fun shown(a: Activity) = all(a.window.decorView).filter { it is TextView && it.isShown }.map { (it as TextView).text.toString() }

    @Test
    fun aTappedNotificationOpensItsTarget() {
        AppSettings.setString("access_token", "token")
        AppSettings.setInt("uid", 7)
        // An empty ZomatoLocation is set, and nothing in this test checks the place.
        LocationKit.instance.updateZomatoLocation(ZomatoLocation(), false)
        val router = Robolectric.buildActivity(DeepLinkRouter::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("zomato://notifications"))).setup().get()
        val screen = Robolectric.buildActivity(NotificationActivity::class.java, shadowOf(router).nextStartedActivity).setup().get()
        StandIn.settle()
        // The request path ends with the uid 7 stored above.
        assertTrue(StartedApp.server.received().any { it.path == "/notifications.json/7" })
        assertTrue(shown(screen).containsAll(listOf("Asha Menon liked your review", "5 min ago")))

        // The text's own view need not take taps, so the search climbs parents up to the first one
        // with a click listener, and that row is clicked.
        var row: View = all(screen.window.decorView).first { it is TextView && it.text.toString() == "Asha Menon liked your review" }
        while (!row.hasOnClickListeners()) row = row.parent as View
        row.performClick()
        val link = shadowOf(screen).nextStartedActivity
        // The row does not open the post itself; it starts an activity carrying the link in the
        // uri extra, and that intent is then launched as the router's own start.
        assertEquals("zomato://fp?post_id=p31", link.getStringExtra("uri"))
        val target = Robolectric.buildActivity(DeepLinkRouter::class.java, link).setup().get()
        assertEquals(SinglePostActivity::class.java.name, shadowOf(target).nextStartedActivity.component?.className)
    }
}
