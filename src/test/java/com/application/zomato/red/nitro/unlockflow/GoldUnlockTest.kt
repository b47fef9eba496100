package com.application.zomato.red.nitro.unlockflow

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.application.zomato.databinding.NoContentProgressBinding
import com.application.zomato.location.LocationManager2
import com.application.zomato.red.nitro.goldRating.GoldFeedbackConfig
import com.application.zomato.red.nitro.goldRating.GoldRatingActivity
import com.application.zomato.red.nitro.unlockflow.view.GoldUnlockActivity
import com.application.zomato.routers.DeepLinkRouter
import com.application.zomato.startup.AppSettings
import com.google.gson.Gson
import com.library.zomato.ordering.location.model.ZomatoLocation
import com.zomato.commons.helpers.AppPreferences
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.StandIn
import start.StartedApp

/** Unlocking gold at a restaurant, as the app's unlock link opens it for a member. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartedApp::class)
class GoldUnlockTest {

    @Before
    fun signedIn() {
        // A token and a uid are what the app is given as a signed-in member here; both stay in
        // AppSettings for the later tests in the process.
        AppSettings.setString("access_token", "token")
        AppSettings.setInt("uid", 7)
        // City id 2 here is what the pre-unlock request is later checked to carry as city_id=2.
        val location = """{"entity_name":"Park Street","entity_type":"subzone","entity_id":77,"city":{"id":2,"name":"Kolkata"}}"""
        AppPreferences.setString("cached_zomato_location", location)
        // The location is set on LocationManager2's running instance as well as cached in
        // preferences.
        LocationManager2.instance.updateZomatoLocation(Gson().fromJson(location, ZomatoLocation::class.java), false)
    }

    @After
    fun stopServer() = StartedApp.server.stop()

    @Test
    fun unlockingAtTheRestaurantShowsTheVisit() {
        val page = openUnlock()
        // first throws if the page never asked for the pre-unlock visit, so a missing request
        // fails here, not in the body check.
        val asked = StartedApp.server.received().first { it.path == "/red/pre_unlock_visit.json" }
        assertTrue(asked.body, asked.body.contains("res_id=1001") && asked.body.contains("city_id=2"))
        assertTrue(texts(page.window.decorView).containsAll(listOf("Cafe Lumen", "Unlock Gold")))

        // The label is matched by its prefix, so a button whose text starts with "Unlock Gold" and
        // goes on is still found.
        click(page, "Unlock Gold")
        StandIn.settle()
        assertTrue(StartedApp.server.received().any { it.path == "/red/unlock_visit.json" && it.body.contains("res_id=1001") })
        // "4411" and "1+1 on food" come from the server's unlocked visit, so they show only after
        // the unlock request has been answered and settled.
        assertTrue(texts(page.window.decorView).containsAll(listOf("Gold unlocked", "4411", "1+1 on food")))
    }

    /** The restaurant is open now: its unlock button can be used. */
    @Test
    fun unlockIsEnabledAtAnOpenRestaurant() {
        val page = openUnlock()
        var v: View? = views(page.window.decorView).first { it is TextView && it.isShown && it.text.toString().startsWith("Unlock Gold") }
        // Climbs from the label to the nearest ancestor with a click listener, because that is the
        // view that gets enabled or disabled. Past the root, as? gives null, and v!! then throws.
        while (v != null && !v.hasOnClickListeners()) v = v.parent as? View
        assertTrue(v!!.isEnabled)
    }

    /** The server gives no unlocked visit: the page shows none and still offers the unlock. */
    @Test
    fun unlockTheServerRefusesShowsNoVisit() {
        // The variant is set before openUnlock, so the page's requests get its answers.
        StartedApp.server.answerFirstFrom(File("stubs/server/data-variants/gold-unlock-refused"))
        val page = openUnlock()
        click(page, "Unlock Gold")
        StandIn.settle()
        assertTrue(StartedApp.server.received().any { it.path == "/red/unlock_visit.json" })
        val shown = texts(page.window.decorView)
        assertTrue(shown.toString(), shown.contains("Unlock Gold") && !shown.contains("Gold unlocked"))
    }

    /** A gold visit's rating page shows its spinner while it fetches the visit again after a failed fetch. */
    @Test
    fun goldRatingShowsItsSpinnerWhileItFetches() {
        // The intent comes straight from createIntent, with no deep link involved.
        val intent = GoldRatingActivity.createIntent(RuntimeEnvironment.getApplication(), GoldFeedbackConfig.getGoldVisitRatingConfig(5))
        val page = Robolectric.buildActivity(GoldRatingActivity::class.java, intent).setup().get()
        StandIn.settle()
        val binding = page.binding as NoContentProgressBinding
        // The first shown clickable text in the no-content view is the retry that starts the
        // second fetch.
        views(binding.noContentView).first { it is TextView && it.isShown && it.hasOnClickListeners() }.performClick()
        // Data binding applies its changes later; executing them now makes progressView's
        // visibility reflect the fetch before it is checked.
        binding.executePendingBindings()
        assertTrue(binding.progressView.isShown)
    }

    private fun openUnlock(): Activity {
        val router = Robolectric.buildActivity(DeepLinkRouter::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("zomato://unlock_gold/2-1001"))).setup().get()
        val opened = shadowOf(router).nextStartedActivity
        assertEquals(GoldUnlockActivity::class.java.name, opened.component?.className)
        val page = Robolectric.buildActivity(GoldUnlockActivity::class.java, opened).setup().get()
        StandIn.settle()
        return page
    }

    /**
     * Fails with NoSuchElementException if no shown text starts with text, and with a null error
     * if no ancestor listens for clicks.
     */
    private fun click(screen: Activity, text: String) {
        var v: View? = views(screen.window.decorView).first { it is TextView && it.isShown && it.text.toString().startsWith(text) }
        while (v != null && !v.hasOnClickListeners()) v = v.parent as? View
        v!!.performClick()
    }

    /**
     * Pre-order walk: each group comes before its children, so first picks the outermost match.
     */
    private fun views(v: View): List<View> =
        if (v is ViewGroup) listOf(v) + (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else listOf(v)

    /**
     * isShown drops hidden views and views under hidden parents.
     */
    private fun texts(v: View): List<String> =
        views(v).filter { it is TextView && it.isShown }.map { (it as TextView).text.toString() }
}
