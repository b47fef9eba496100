/*
 * Opens the ordering SDK's profile through DeepLinkRouter2 from a bare host activity, against a
 * StandInServer. The tests follow its rows to support, feedback, referral and verification screens
 * and check the logged requests, toasts and dialogs. Each screen is reached the same way: click
 * finds the shown text and clicks it or its nearest clickable ancestor. next then reads the intent
 * that was started, builds it, records its controller and settles. tearDown destroys the recorded
 * screens newest first, then stops the server.
 */
package com.library.tonguestun.faworderingsdk

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.library.tonguestun.faworderingsdk.deeplink.DeepLinkRouter2
import com.zomato.commons.events.DefaultEventBus
import com.zomato.commons.events.Event
import com.zomato.ui.lib.atom.ZButton
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import server.StandInServer
import start.FawHost
import start.StandIn
import java.io.File

/**
 * The user's profile, opened as the host app opens the SDK's links, and the pages its rows lead
 * to: support answers, feedback and referring a company.
 */
@RunWith(RobolectricTestRunner::class)
class ProfileScreensTest {

    /**
     * A new server is started for each test instance, so the request log starts empty for every
     * test.
     */
    private val server = StandInServer(File("stubs/server/data")).start()

    /** The screens opened, closed again at the end as the user leaves them. */
    private val opened = ArrayList<ActivityController<out Activity>>()

    @After
    fun tearDown() {
        // Newest screen first, as a user leaving them in turn would close them; the server is
        // stopped after all of them.
        opened.reversed().forEach { it.pause().stop().destroy() }
        server.stop()
    }

    @Test
    fun profileListsTheServersRows() {
        val profile = openProfile()
        // The whole request list is compared, so the profile must make exactly this one call.
        assertEquals(listOf("GET /faw/users/profile"), requests())
        assertTrue(texts(profile).toString(), texts(profile).containsAll(listOf("Help and support", "Refer your company", "Send feedback")))
    }

    @Test
    fun supportCategoryOpensItsAnswer() {
        // tap returns the screen that the row starts, already built and settled.
        val support = tap(openProfile(), "Help and support")
        assertTrue(requests().contains("GET /faw/app_tags/support"))
        assertTrue(texts(support).toString(), texts(support).containsAll(listOf("Payments", "Orders", "Contact us")))
        val answer = tap(support, "Payments")
        assertTrue(texts(answer).toString(), texts(answer).contains("The amount goes back to your account within 5 working days."))
    }

    @Test
    fun feedbackIsSent() {
        val feedback = tap(openProfile(), "Send feedback")
        type(feedback, 0, "The dosa was cold")
        press(feedback)
        // single fails unless exactly one request went to the contact path.
        val sent = server.received().single { it.path == "/faw/help/contact.json" }
        assertEquals("POST", sent.method)
        // The typed text must appear as the exact JSON content field.
        assertTrue(sent.body, sent.body.contains("\"content\":\"The dosa was cold\""))
        assertEquals("Thanks for writing to us", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun referringACompanySendsTheForm() {
        val refer = tap(openProfile(), "Refer your company")
        assertTrue(texts(refer).toString(), texts(refer).containsAll(listOf("Bring food at work to your office", "No cash at the counters")))
        fillReferral(refer, "asha@office.example")
        // After Submit, exactly one request to the submit path must hold the email as a
        // contact_email key and value pair.
        val sent = server.received().single { it.path == "/faw/refer/submit" }
        assertTrue(sent.body, sent.body.contains("{\"key\":\"contact_email\",\"value\":\"asha@office.example\"}"))
        // The thanks is read from the latest dialog shown; the !! throws if that dialog has no
        // window.
        val thanks = texts(ShadowDialog.getLatestDialog().window!!.decorView)
        assertTrue(thanks.toString(), thanks.contains("Thanks for the referral"))
    }

    @Test
    fun aReferralWithABadEmailIsNotSent() {
        val refer = tap(openProfile(), "Refer your company")
        fillReferral(refer, "asha at office")
        // With a malformed email no request path ends in /refer/submit, and a toast is shown
        // instead.
        assertFalse(requests().toString(), requests().any { it.endsWith("/refer/submit") })
        assertEquals("Please enter a valid Email", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aFinishedVerificationReloadsTheProfile() {
        // This variant's profile has a "Link your company" row, which opens the verification
        // screen.
        server.answerFirstFrom(File("stubs/server/data-variants/faw-profile-scan-qr"))
        val profile = openProfile()
        val verification = tap(profile, "Link your company")
        // What the verification page's view model publishes once the server has taken the user's code.
        DefaultEventBus.getInstance().publish(Event(CommandTypes.KeyProviderF, null))
        StandIn.settle()
        // The verification screen's result code and data are handed back to the profile as if it
        // had returned; after this the test expects a second profile fetch.
        shadowOf(profile).receiveResult(verification.intent, shadowOf(verification).resultCode, shadowOf(verification).resultIntent)
        StandIn.settle()
        // Two identical GETs and nothing else: the first from opening the profile, the second
        // after the verification result.
        assertEquals(listOf("GET /faw/users/profile", "GET /faw/users/profile"), requests())
    }

    /** The intro's button opens the form: the company, then the contact person, then submit. */
    private fun fillReferral(refer: Activity, email: String) {
        // Fields are taken by index among the shown EditTexts, so after Continue index 0 is the
        // contact's name and index 1 is the email.
        press(refer)
        type(refer, 0, "Acme Works")
        click(refer, "Continue")
        type(refer, 0, "Ravi")
        type(refer, 1, email)
        click(refer, "Submit")
    }

    private fun openProfile(): Activity {
        FawHost.start(RuntimeEnvironment.getApplication(), server.url())
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The host opens the profile link just as the host app would; next builds the screen it
        // started.
        DeepLinkRouter2.openDeepLink(host, "zomato://faw/profile")
        return next(host)
    }

    /** Taps the row that shows [text] and opens the screen it starts. */
    private fun tap(from: Activity, text: String): Activity {
        click(from, text)
        return next(from)
    }

    /**
     * Class.forName on the started component builds whatever screen was opened without naming it;
     * the controller is kept so tearDown can destroy it.
     */
    private fun next(from: Activity): Activity {
        val intent = shadowOf(from).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        val controller = Robolectric.buildActivity(type, intent).setup()
        opened.add(controller)
        StandIn.settle()
        return controller.get()
    }

    private fun click(activity: Activity, text: String) {
        // Climbs from the matching text to the first view with a click listener, because a row's
        // label may not handle clicks itself.
        var view: View? = find(activity.window.decorView) { it is TextView && it.text.toString() == text }
        while (view != null && !view.hasOnClickListeners()) view = view.parent as? View
        // The !! throws if no view shows the text or none of its ancestors is clickable; a false
        // click result fails with the screen's texts in the message.
        assertTrue("$text: ${texts(activity)}", view!!.performClick())
        StandIn.settle()
    }

    /** Presses the screen's one button (its label is the layout's, not the server's). */
    private fun press(activity: Activity) {
        // single throws unless the visible tree holds exactly one ZButton.
        val button = all(activity.window.decorView) { it is ZButton }.single()
        // The button must be enabled and must handle the click; a disabled button fails here
        // instead of being clicked silently.
        assertTrue(button.isEnabled && button.performClick())
        StandIn.settle()
    }

    private fun type(activity: Activity, index: Int, text: String) {
        // Only shown fields count, so an index refers to the fields of the form's current step.
        val fields = all(activity.window.decorView) { it is EditText && it.isShown }
        (fields[index] as EditText).setText(text)
        StandIn.settle()
    }

    /**
     * Method and path are joined, as in "GET /faw/users/profile", so whole request lists can be
     * compared.
     */
    private fun requests() = server.received().map { it.method + " " + it.path }

    private fun find(v: View, match: (View) -> Boolean): View? = all(v, match).firstOrNull()

    /**
     * A matching view is returned without its children; a view that is not VISIBLE hides its whole
     * subtree.
     */
    private fun all(v: View, match: (View) -> Boolean): List<View> = when {
        v.visibility != View.VISIBLE -> emptyList()
        match(v) -> listOf(v)
        v is ViewGroup -> (0 until v.childCount).flatMap { all(v.getChildAt(it), match) }
        else -> emptyList()
    }

    private fun texts(activity: Activity) = texts(activity.window.decorView)

    /**
     * Gives the text of every visible TextView, in tree order.
     */
    private fun texts(v: View) = all(v) { it is TextView }.map { (it as TextView).text.toString() }
}
