/*
 * Opens the settings screen the way the app's action router does, then checks what it shows and
 * what its rows start. openSettings stores a token and user id in AppSettings and hands an
 * "open_settings" action to UiKitActionRouter from a plain activity. It then builds the
 * SettingsActivity that was started. openRow taps a row by its text and builds the activity the
 * tap started. all walks the view tree, shown keeps the visible texts, tap climbs from a text to
 * its clickable ancestor, and network calls are read back from StartedApp.server.received().
 */
package com.application.zomato.settings

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.application.zomato.app.uikit.UiKitActionRouter
import com.application.zomato.activities.AboutUsActivity
import com.application.zomato.activities.NotificationSettingsActivity
import com.application.zomato.settings.account.activities.AccountSettingsActivity
import com.application.zomato.settings.account.activities.ChangeEmailActivity
import com.application.zomato.settings.activities.SettingsActivity
import com.application.zomato.settings.privacy.activities.PrivacySettingsActivity
import com.zomato.ui.android.buttonsNew.ZCheckLabel
import com.zomato.ui.android.emptyStates.NoContentView
import com.application.zomato.startup.AppSettings
import com.library.zomato.ordering.webview.WebViewActivity
import com.zomato.ui.lib.data.action.ActionItemData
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

/** Settings as the app opens them: the account menu's "open_settings" action, then a tapped row. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartedApp::class, qualifiers = "h1200dp")
class SettingsScreenTest {

    @After
    fun tearDown() = StartedApp.server.stop()

    /**
     * Depth-first, parent before children: a group yields itself and then each child's subtree in
     * index order; a leaf yields only itself.
     */
    private fun all(v: View): List<View> =
        if (v is ViewGroup) listOf(v) + (0 until v.childCount).flatMap { all(v.getChildAt(it)) } else listOf(v)

    /**
     * Visible texts in the order all visits them; the tests rely on this order when they read the
     * text that follows a label.
     */
    private fun shown(a: Activity) = all(a.window.decorView).filter { it is TextView && it.isShown }.map { (it as TextView).text.toString() }

    /**
     * uid defaults to 7; passing another id makes the screen load that user's details instead.
     */
    private fun openSettings(uid: Int = 7): Activity {
        AppSettings.setString("access_token", "token")
        AppSettings.setInt("uid", uid)
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        UiKitActionRouter.handleActionItem(from, ActionItemData("open_settings"))
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(SettingsActivity::class.java.name, intent.component?.className)
        val screen = Robolectric.buildActivity(SettingsActivity::class.java, intent).setup().get()
        StandIn.settle()
        return screen
    }

    /**
     * Takes the first shown TextView with exactly this text and climbs parents until one has a
     * click listener, because the listener may sit on a container rather than the text. Returns
     * the next started intent, or null if the click started none.
     */
    private fun tap(screen: Activity, text: String): android.content.Intent? {
        var v: View = all(screen.window.decorView).first { it is TextView && it.isShown && it.text.toString() == text }
        while (!v.hasOnClickListeners()) v = v.parent as View
        v.performClick()
        return shadowOf(screen).nextStartedActivity
    }

    /**
     * Always opens settings for the default user first; the !! throws if the tapped row started
     * nothing.
     */
    private fun <T : Activity> openRow(row: String, c: Class<T>): T {
        val intent = tap(openSettings(), row)!!
        assertEquals(c.name, intent.component?.className)
        val screen = Robolectric.buildActivity(c, intent).setup().get()
        StandIn.settle()
        return screen
    }

    @Test
    fun settingsListsItsPages() {
        val texts = shown(openSettings())
        // texts.toString() is the failure message, so a failing run prints every shown text.
        assertTrue(texts.toString(), texts.containsAll(listOf("Edit profile", "Notification settings", "Connected accounts", "Privacy", "Account settings")))
    }

    @Test
    fun withoutTheUsersDetailsSettingsOffersARetry() {
        // The server has no details for user 5.
        val screen = openSettings(uid = 5)
        // Without user details, the rows that depend on them are absent.
        assertTrue(shown(screen).none { it == "Privacy" || it == "Account settings" })
        // Inside the NoContentView, the first shown text with a click listener is taken as the
        // retry and clicked.
        all(screen.window.decorView).first { it is NoContentView }.let { noContent ->
            all(noContent).first { it is TextView && it.isShown && it.hasOnClickListeners() }.performClick()
        }
        StandIn.settle()
        // Two requests for user 5's details: one made on opening and one sent by the retry.
        assertEquals(2, StartedApp.server.received().count { it.path == "/userdetails.json/5" })
    }

    @Test
    fun aNotificationPreferenceFromTheServerIsTurnedOff() {
        val screen = openRow("Notification settings", NotificationSettingsActivity::class.java)
        val texts = shown(screen)
        // The text right after the label in visible order is the preference's state, "On" as the
        // server gives it.
        assertEquals("On", texts[texts.indexOf("Activity on my reviews") + 1])
        tap(screen, "Activity on my reviews")
        StandIn.settle()
        val sent = StartedApp.server.received().single { it.method == "POST" && it.path == "/notificationsettings.json" }
        // Turning the preference off posts it form-encoded, with key REVIEW_ACTIVITY and value 0.
        assertEquals("type=Device&key=REVIEW_ACTIVITY&value=0", sent.body)
        val after = shown(screen)
        // The same position now reads "Off", so the screen follows the change.
        assertEquals("Off", after[after.indexOf("Activity on my reviews") + 1])
    }

    @Test
    fun hidingTheProfileFromSearchEnginesReachesTheServer() {
        val screen = openRow("Privacy", PrivacySettingsActivity::class.java)
        // single() requires exactly one ZCheckLabel on the privacy screen; clicking it sends
        // search_engine_hidden as 1.
        all(screen.window.decorView).filterIsInstance<ZCheckLabel<*>>().single().performClick()
        StandIn.settle()
        assertEquals("search_engine_hidden=1", StartedApp.server.received().single { it.path == "/privacy.json" }.body)
    }

    @Test
    fun accountSettingsOpenChangeEmail() {
        val account = openRow("Account settings", AccountSettingsActivity::class.java)
        assertTrue(shown(account).contains("Delete account"))
        val intent = tap(account, "Change email")!!
        assertEquals(ChangeEmailActivity::class.java.name, intent.component?.className)
        val screen = Robolectric.buildActivity(ChangeEmailActivity::class.java, intent).setup().get()
        assertTrue(shown(screen).contains("To change your email, get in touch with us at help@support.example"))
    }

    @Test
    fun aboutFromTheAccountMenu() {
        // Same sign-in as openSettings, but the "open_about" action is routed instead.
        AppSettings.setString("access_token", "token")
        AppSettings.setInt("uid", 7)
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        UiKitActionRouter.handleActionItem(from, ActionItemData("open_about"))
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(AboutUsActivity::class.java.name, intent.component?.className)
        val screen = Robolectric.buildActivity(AboutUsActivity::class.java, intent).setup().get()
        assertTrue(shown(screen).containsAll(listOf("About", "Open Source Libraries")))
        val terms = tap(screen, "Terms of Service")!!
        assertEquals(WebViewActivity::class.java.name, terms.component?.className)
        // Terms of Service opens in the app's web view, with app, language and language-change
        // flags in the URL's query.
        assertEquals("https://www.service.example/conditions?isApp=1&lang=en&user_lang_change=1", terms.getStringExtra("url"))
    }

    @Test
    fun aboutShowsTheVersionInItsOwnRowUnderTheLinks() {
        // Built with no intent; the version text must come after the libraries link in visible
        // order, which puts it below the links.
        val texts = shown(Robolectric.buildActivity(AboutUsActivity::class.java).setup().get())
        assertTrue(texts.toString(), texts.indexOf("v14.5.7 Live") > texts.indexOf("Open Source Libraries"))
    }
}
