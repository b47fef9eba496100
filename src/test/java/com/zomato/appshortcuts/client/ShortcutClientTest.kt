/*
 * Checks under Robolectric that ShortcutClient publishes only shortcuts whose dependency filters
 * pass, ranked by priority. The test installs a filter factory mapping login to enabled and
 * internal to disabled, plus a UI factory whose intents carry the tracking id as an extra. It then
 * publishes three models and polls ShortcutManager. The expected list drops debug, whose internal
 * filter is off, and keeps nearby although untagged has no filter. Nearby, with priority 3, gets a
 * lower rank than bookmarks, with priority 1.
 */
package com.zomato.appshortcuts.client

import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutManager
import android.net.Uri
import com.zomato.appshortcuts.api.ShortcutFilter
import com.zomato.appshortcuts.api.ShortcutFilterFactory
import com.zomato.appshortcuts.api.ShortcutUiFactory
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ShortcutClientTest {

    @Test
    fun publishedShortcutsPassTheirFiltersInPriorityOrder() {
        val app = RuntimeEnvironment.getApplication()
        // init runs before the filters and UI factory are set and before anything is published.
        ShortcutClient.init(app)
        ShortcutClient.filters = object : ShortcutFilterFactory {
            override fun getFilters() = mapOf(
                "login" to object : ShortcutFilter { override fun isEnabled() = true },
                "internal" to object : ShortcutFilter { override fun isEnabled() = false })
        }
        ShortcutClient.uiFactory = object : ShortcutUiFactory() {
            override fun createIntent(context: Context, trackingID: String, deepLink: String) =
                Intent(Intent.ACTION_VIEW, Uri.parse(deepLink)).putExtra("shortcut_tracking_id", trackingID)
            override fun getDefaultIcon() = 0
        }
        fun model(id: String, priority: Int, tag: String) = ShortcutModel.Builder(app).setId(id).setLabel(id)
            .setLongLabel(id).setPriority(priority).setTrackingId("t_$id").setDeeplink("app://$id").addDependencies(tag).build()

        ShortcutClient.publishShortcuts(arrayListOf(
            model("bookmarks", 1, "login"), model("debug", 9, "internal"), model("nearby", 3, "untagged")))

        val manager = app.getSystemService(ShortcutManager::class.java)!!
        val deadline = System.currentTimeMillis() + 5000
        // The loop ends either when shortcuts exist or at the five-second deadline, so a publish
        // that never lands fails on the assertion below rather than waiting forever.
        while (manager.dynamicShortcuts.isEmpty() && System.currentTimeMillis() < deadline) Thread.sleep(20)
        assertEquals(listOf("nearby", "bookmarks"), manager.dynamicShortcuts.sortedBy { it.rank }.map { it.id })
        // The tracking id reaches the intent only through the createIntent override above.
        assertEquals("t_nearby", manager.dynamicShortcuts.first { it.id == "nearby" }.intent!!.getStringExtra("shortcut_tracking_id"))
    }
}
