/*
 * Opens PostOrderActivity from the intent createIntent builds around a PostOrderStarter, and
 * follows it to three outcomes. In the first, a page is fetched and a tapped option starts the
 * next screen. In the second, with the server stopped, the error shows with its refresh button. In
 * the third, the instructions page blocks moving on while its field is empty. Each test writes the
 * token first and two also write the uid; checks go through the views tree walk and the intents
 * the screen starts, with the starter read back from the Post_order_stater extra.
 */
package com.library.zomato.ordering.postorder

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.application.zomato.startup.AppSettings
import com.library.zomato.ordering.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import start.StandIn
import start.StartedApp
import java.io.File

/**
 * The post-order help screen as the app opens it (PostOrderActivity.createIntent, as the
 * order_helpcenter deep link does): the page for the order comes from the server, and a tapped
 * option opens the next page for the same order with the option's method, title and reason.
 * A page that can't be fetched shows the error with its retry button. Moving on from the
 * instructions page with none typed asks for them and opens nothing.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartedApp::class, qualifiers = "h1200dp")
class PostOrderScreenTest {

    private val server get() = StartedApp.server

    @After
    fun tearDown() = server.stop()

    private fun views(v: View): List<View> =
        if (v is ViewGroup) listOf(v) + (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else listOf(v)

    @Test
    fun theHelpPageListsOptionsAndATappedOneOpensItsPage() {
        AppSettings.setString("access_token", "token")
        AppSettings.setInt("uid", 7)
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The starter carries the tab id and the page's method, and the request below is checked
        // for both.
        from.startActivity(PostOrderActivity.createIntent(from, PostOrderStarter("TAB-1001", "modify_order")))
        val screen = Robolectric.buildActivity(PostOrderActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        StandIn.settle()
        // The starter's method also names the path: modify_order is posted to /order/modify_order.
        val sent = server.received().first { it.path == "/order/modify_order" }
        assertEquals("POST", sent.method)
        assertTrue(sent.body, sent.body.contains("tab_id=TAB-1001") && sent.body.contains("method=modify_order"))
        val rows = views(screen.window.decorView).filter { it is TextView && it.isShown }
        assertTrue(rows.map { (it as TextView).text.toString() }.containsAll(listOf("Change delivery instructions", "Cancel my order")))
        var option: View? = rows.first { (it as TextView).text.toString() == "Cancel my order" }
        // Climbs from the option's text to the first ancestor with a click listener, since that
        // view takes the tap; if none is found, option is null and the next line throws.
        while (option != null && !option.hasOnClickListeners()) option = option.parent as? View
        option!!.performClick()
        val next = shadowOf(screen).nextStartedActivity
        // A tapped option opens another PostOrderActivity instead of a different screen.
        assertEquals(PostOrderActivity::class.java.name, next.component?.className)
        // The expected starter has the same tab, the option's method cancel_order, the page it
        // came from, the option's title and 3; assertEquals compares it through PostOrderStarter's
        // equals.
        assertEquals(PostOrderStarter("TAB-1001", "cancel_order", "modify_order", "Cancel my order", 3), next.getParcelableExtra<PostOrderStarter>("Post_order_stater"))
    }

    @Test
    fun aPageThatCantBeFetchedShowsTheErrorWithItsRetry() {
        AppSettings.setString("access_token", "token")
        AppSettings.setInt("uid", 7)
        // The server can't be reached.
        server.stop()
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        from.startActivity(PostOrderActivity.createIntent(from, PostOrderStarter("TAB-1001", "modify_order")))
        val screen = Robolectric.buildActivity(PostOrderActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        StandIn.settle()
        val shown = views(screen.window.decorView).filter { it is TextView && it.isShown }.map { (it as TextView).text.toString() }
        // The expected message is read from the screen's own resources, so the check holds
        // whatever error_try_again says.
        assertTrue(shown.toString(), shown.contains(screen.getString(R.string.error_try_again)))
        // isShown requires refresh_button and each of its ancestors to be visible.
        assertTrue(screen.findViewById<View>(R.id.refresh_button)!!.isShown)
    }

    @Test
    fun movingOnWithoutInstructionsAsksForThemFirst() {
        AppSettings.setString("access_token", "token")
        // Serves the first request from the post-order-instructions data, so the page that opens
        // is the instructions page.
        server.answerFirstFrom(File("stubs/server/data-variants/post-order-instructions"))
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        from.startActivity(PostOrderActivity.createIntent(from, PostOrderStarter("TAB-1001", "change_instructions")))
        val screen = Robolectric.buildActivity(PostOrderActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        StandIn.settle()
        val button = screen.findViewById<View>(R.id.button)!!
        assertTrue(button.isShown)
        button.performClick()
        // With the field empty, the tap shows the please_add_instructions_first toast and, as the
        // next line checks, starts no activity.
        assertEquals(screen.getString(R.string.please_add_instructions_first), ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(screen).nextStartedActivity)

        (views(screen.window.decorView).first { it is EditText } as EditText).setText("Ring twice")
        // After text is typed into the first EditText in the tree, the same button now starts the
        // next screen.
        button.performClick()
        val next = shadowOf(screen).nextStartedActivity
        val starter = next.getParcelableExtra<PostOrderStarter>("Post_order_stater")!!
        // The new starter keeps the tab, switches the method to update_instructions, records
        // change_instructions as the page it left, and carries the typed text.
        assertEquals(listOf("TAB-1001", "update_instructions", "change_instructions", "Ring twice"),
            listOf(starter.tabId, starter.apiMethod, starter.previousPageType, starter.instructions))
    }
}
