/*
 * Robolectric test of the report-error screen, opened through RestaurantNavigator.showMetaData for
 * restaurant 1001. Submit starts disabled and is enabled once error kinds are ticked. A click then
 * posts a form to /contact.json, which the test decodes field by field and compares.
 */
package com.application.zomato.activities

import androidx.fragment.app.FragmentActivity
import com.application.zomato.R
import com.application.zomato.newRestaurant.domain.presenters.RestaurantNavigator
import com.application.zomato.newRestaurant.models.data.v14.RestaurantMetaDataHolder
import com.application.zomato.startup.AppSettings
import com.zomato.ui.android.buttonsNew.ZCheckLabel
import com.zomato.ui.android.nitro.editText.ZEditTextFinal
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
import java.net.URLDecoder

/**
 * Report an error on a restaurant, as the restaurant page's navigator opens it: submit stays off
 * until a kind of error is ticked; the kinds ticked and the text typed reach the server with the
 * restaurant's id.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartedApp::class)
class ReportErrorTest {

    @After
    fun stopServer() = StartedApp.server.stop()

    @Test
    fun ticksAndTextReachTheServer() {
        AppSettings.setString("access_token", "token")
        AppSettings.setInt("uid", 7)
        val page = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The navigator is attached to a plain FragmentActivity; the intent it starts is taken
        // from that activity's shadow to build the ReportError screen.
        RestaurantNavigator().apply { attachActivity(page) }.showMetaData(RestaurantMetaDataHolder().apply {
            resId = 1001
            resName = "The Stand-in Bistro"
        })
        val screen = Robolectric.buildActivity(ReportError::class.java, shadowOf(page).nextStartedActivity).setup().get()
        val submit = screen.findViewById<android.view.View>(R.id.submit_button)!!
        assertFalse(submit.isEnabled)
        // Two kinds are ticked, and the form later carries both labels joined by a comma and a
        // space, as "outlet is closed, others".
        screen.findViewById<ZCheckLabel<*>>(R.id.closed_down_check)!!.performClick()
        screen.findViewById<ZCheckLabel<*>>(R.id.others_check)!!.performClick()
        assertTrue(submit.isEnabled)
        screen.findViewById<ZEditTextFinal>(R.id.Error_Text)!!.setText("Shut since March")
        submit.performClick()
        StandIn.settle()
        val sent = StartedApp.server.received().first { it.path == "/contact.json" }
        // Splits the URL-encoded body on & and then on the first =, decoding each value; a pair
        // with no = would use its whole text as both key and value.
        val form = sent.body.split("&").associate { it.substringBefore("=") to URLDecoder.decode(it.substringAfter("="), "UTF-8") }
        assertEquals("1001", form["res_id"])
        assertEquals("outlet is closed, others", form["error_type"])
        // The expected description ends in a full stop that was never typed, so the test requires
        // the text to be sent with one added.
        assertEquals("Shut since March.", form["description"])
    }
}
