/*
 * Drives the set-PIN screen as a user would. It opens the screen through the SDK's pin deep link
 * for signed-in user 7, types a PIN into the first EditText and submits with the first ZButton.
 * The success test follows the OTP request and the single OTP screen launch. It types the OTP
 * there, hands the OTP screen's result back, and checks the PATCH carrying both values. The
 * leading-zero test checks that the screen shows the refusal and sends no request.
 */
package com.library.tonguestun.faworderingsdk

import android.app.Activity
import android.widget.EditText
import com.library.tonguestun.faworderingsdk.communicator.FoodAtWorkSDK
import com.library.tonguestun.faworderingsdk.deeplink.DeepLinkRouter2
import com.library.tonguestun.faworderingsdk.otp.OTPVerificationActivity
import com.library.tonguestun.faworderingsdk.pin.SetPinActivity
import com.zomato.commons.helpers.AppPreferences
import com.zomato.ui.lib.atom.ZButton
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import server.StandInServer
import start.FawHost
import start.StandIn
import java.io.File

/** Setting the secret PIN, opened by the SDK's link: the PIN, an OTP to confirm it, and the server's word. */
@RunWith(RobolectricTestRunner::class)
class SetPinScreenTest {

    /**
     * A new started server per test instance, stopped in tearDown.
     */
    private val server = StandInServer(File("stubs/server/data")).start()
    /**
     * Set in openPinScreen before every test.
     */
    private lateinit var pin: SetPinActivity

    @Before
    fun openPinScreen() {
        FawHost.start(RuntimeEnvironment.getApplication(), server.url())
        signIn()
        // Set before the link is opened, matching the link's zomato scheme.
        FoodAtWorkSDK.setDeepLinkScheme("zomato") // as the app's FoodAtWorkManager sets it
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        DeepLinkRouter2.openDeepLink(from, "zomato://faw/pin")
        pin = Robolectric.buildActivity(SetPinActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun aPinConfirmedByOtpIsSentAndTheScreenCloses() {
        typeAndSubmit("4826")
        StandIn.settle()
        // Exactly one request so far: the OTP request for type change_pin, shown with its query.
        assertEquals(listOf("GET /faw/users/7/otps/request?type=change_pin"), server.received().map { "${it.method} ${it.path}?${it.query}" })
        val otpIntent = shadowOf(pin).nextStartedActivityForResult
        assertEquals(OTPVerificationActivity::class.java.name, otpIntent.intent.component?.className)
        // Drains the remaining recorded launches until none is left; none of them may be a second
        // OTP screen.
        val more = generateSequence { shadowOf(pin).nextStartedActivityForResult }.map { it.intent.component?.className }.toList()
        assertFalse("the OTP screen opens once", more.contains(OTPVerificationActivity::class.java.name))

        val otp = Robolectric.buildActivity(OTPVerificationActivity::class.java, otpIntent.intent).setup().get()
        // Only the text is set and no button is pressed, yet the OTP screen must finish on its
        // own.
        views(otp.window.decorView, EditText::class.java).first().setText("1234")
        assertTrue(otp.isFinishing)
        // Hands the OTP screen's result code and intent back to the PIN screen through its shadow.
        shadowOf(pin).receiveResult(otpIntent.intent, shadowOf(otp).resultCode, shadowOf(otp).resultIntent)
        StandIn.settle()

        // The last request is the set call that follows the OTP.
        val set = server.received().last()
        assertEquals("PATCH /faw/users/7/passwords", "${set.method} ${set.path}")
        // The body is checked by substring, e.g. "otp":"1234" and "password":"4826".
        assertTrue(set.body, set.body.contains("\"otp\":\"1234\"") && set.body.contains("\"password\":\"4826\""))
        assertEquals("Your secret PIN is set", ShadowToast.getTextOfLatestToast())
        // The same preference that OrderingRulesTest finds still false after a refusal.
        assertTrue(AppPreferences.getBoolean("fw_has_set_pin", false))
        assertTrue(pin.isFinishing)
    }

    @Test
    fun aPinStartingWithZeroIsRefusedWithoutAskingForAnOtp() {
        typeAndSubmit("0482")
        // Only the main looper is idled, since no request is expected.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(texts(pin.window.decorView).contains(pin.getString(R.string.secret_pin_start_with_0_validation)))
        assertTrue(server.received().isEmpty())
        // The screen stays open after the refusal.
        assertFalse(pin.isFinishing)
    }

    private fun typeAndSubmit(code: String) {
        views(pin.window.decorView, EditText::class.java).first().setText(code)
        // Idled before reading whether the button is enabled.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val submit = views(pin.window.decorView, ZButton::class.java).first()
        assertTrue("a four-digit PIN can be submitted", submit.isEnabled)
        submit.performClick()
    }
}
