package com.application.zomato.red.planpage

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.application.zomato.red.planpage.view.GoldPlanPageActivity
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
import start.StandIn
import start.StartedApp

/** Gold plans as a deep link opens them for a signed-in user with a saved location. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartedApp::class)
class GoldPlansTest {

    @Before
    fun signedIn() {
        AppSettings.setString("access_token", "token")
        AppSettings.setInt("uid", 7)
        AppPreferences.setString("cached_zomato_location",
            """{"entity_name":"Park Street","entity_type":"subzone","entity_id":77,"city":{"id":2,"name":"Kolkata"}}""")
    }

    @After
    fun stopServer() = StartedApp.server.stop()

    private fun texts(v: View): List<String> =
        if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else if (v is TextView && v.isShown) listOf(v.text.toString()) else emptyList()

    @Test
    fun goldHomeLinkShowsTheServersPlans() {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("zomato://gold_home?source=test"))
        val router = Robolectric.buildActivity(DeepLinkRouter::class.java, link).setup().get()
        val opened = shadowOf(router).nextStartedActivity
        assertEquals(GoldPlanPageActivity::class.java.name, opened.component?.className)
        val plans = Robolectric.buildActivity(GoldPlanPageActivity::class.java, opened).setup().get()
        StandIn.settle()
        val asked = StartedApp.server.received().first { it.path == "/red/homepage.json" }
        assertTrue(asked.query, asked.query.contains("city_id=2") && asked.query.contains("source=test"))
        val shown = texts(plans.window.decorView)
        assertTrue(shown.toString(), shown.containsAll(listOf("Choose your plan", "3 months", "12 months", "₹900")))
    }
}
