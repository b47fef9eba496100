/*
 * Checks the signed-out path for three restaurant actions, each of which must start ZomatoActivity
 * instead of the action's own screen. Two of them are deep links sent straight to DeepLinkRouter,
 * and the third is a call to RestaurantNavigator.showMetaData.
 */
package com.application.zomato.routers

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import com.application.zomato.login.ZomatoActivity
import com.application.zomato.newRestaurant.domain.presenters.RestaurantNavigator
import com.application.zomato.newRestaurant.models.data.v14.RestaurantMetaDataHolder
import com.zomato.commons.helpers.AppPreferences
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.StartedApp

/** Signed out, writing a review, adding a photo or reporting an error asks the user to sign in first. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartedApp::class)
class SignedOutRestaurantActionsTest {

    @After
    fun stopServer() = StartedApp.server.stop()

    @Test
    fun restaurantActionsAskToSignIn() {
        // No access token or uid is set, unlike the signed-in tests; only a cached place is
        // stored, in the same JSON shape that HomeTabsTest passes to LocationKit.
        AppPreferences.setString("cached_zomato_location", "{\"entity_name\": \"Park Street\", \"entity_type\": \"subzone\", \"entity_id\": 77, \"city\": {\"id\": 2, \"name\": \"Kolkata\"}}")
        for (link in listOf("zomato://writereview", "zomato://uploadphoto")) {
            val router = Robolectric.buildActivity(DeepLinkRouter::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get()
            // The link is the assertion message, so a failure names which of the two links did not
            // lead to ZomatoActivity.
            assertEquals(link, ZomatoActivity::class.java.name, shadowOf(router).nextStartedActivity.component!!.className)
        }
        val page = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The navigator is given a bare FragmentActivity as its host, and the started intent is
        // read from that host's shadow; only resId 1001 is set on the holder.
        RestaurantNavigator().apply { attachActivity(page) }.showMetaData(RestaurantMetaDataHolder().apply { resId = 1001 })
        assertEquals(ZomatoActivity::class.java.name, shadowOf(page).nextStartedActivity.component!!.className)
    }
}
