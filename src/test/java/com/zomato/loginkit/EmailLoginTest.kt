/*
 * Runs LoginActivity's e-mail sign-in against a StandInServer that serves files from a fresh
 * temporary directory. The Screen subclass records the started source, the success details and the
 * failure. signIn writes the answer to auth.POST.json, then points the commons network client at
 * the server through pointAt and the Analytics, Host and Source classes. It then builds the screen
 * and starts the login. The tests read what Screen recorded and what the server received.
 */
package com.zomato.loginkit

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.provider.Settings
import com.zomato.commons.common.AnalyticsEvent
import com.zomato.commons.common.CommonsHost
import com.zomato.commons.toggle.Toggleable
import com.library.zomato.jumbo2.JumboAppCommunicator
import com.library.zomato.jumbo2.JumboTracker
import com.zomato.commons.helpers.AppPreferences
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.ConfigSource
import com.zomato.commons.network.NetworkConfig
import com.zomato.commons.network.NetworkInitializer
import com.zomato.loginkit.model.FailureData
import com.zomato.loginkit.model.FailureReason
import com.zomato.loginkit.model.LoginData
import com.zomato.loginkit.model.LoginDetails
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import server.StandInServer
import start.StandIn
import java.io.File
import java.nio.file.Files

/** The e-mail sign-in flow against the servers' stand-in: what the screen hears for each answer. */
@RunWith(RobolectricTestRunner::class)
class EmailLoginTest {

    /**
     * Records each callback instead of acting on it; details and failure hold the last value
     * delivered, and started keeps every source in order.
     */
    class Screen : LoginActivity() {
        var details: LoginDetails? = null
        var failure: FailureData? = null
        val started = ArrayList<LoginSource>()

        /**
         * Exposes startEmailLogin so the tests can call it directly on the built activity.
         */
        fun signIn(email: String, otp: String) = startEmailLogin(LoginData(email, otp))
        override fun onLoginStarted(loginSource: LoginSource) { started.add(loginSource) }
        override fun onLoginSuccess(loginSource: LoginSource, loginDetails: LoginDetails) { details = loginDetails }
        override fun onLoginFailure(loginSource: LoginSource, failureData: FailureData) { failure = failureData }
        override fun onLoginCancelled(loginSource: LoginSource) {}
    }

    /**
     * JUnit makes a new instance per test, so each test gets its own temporary directory and
     * server.
     */
    private val data: File = Files.createTempDirectory("login").toFile()
    private val server = StandInServer(data).start()

    @After
    fun tearDown() = server.stop()

    private fun signIn(answer: String?): Screen {
        // A null answer leaves the directory as it is, which the second case relies on after
        // deleting the file.
        if (answer != null) File(data, "auth.POST.json").writeText(answer)
        // Sets an AppCompat theme context for ResourceUtils before the screen is built.
        ResourceUtils.setThemeContext(RuntimeEnvironment.getApplication(), R.style.Theme_AppCompat)
        pointAt(server.url())
        val screen = Robolectric.buildActivity(Screen::class.java).setup().get()
        screen.signIn("asha@example.com", "1234")
        StandIn.settle()
        return screen
    }

    @Test
    fun acceptedOtpHandsTheSessionToTheScreen() {
        val screen = signIn("""{"response":{"status":1,"id":42,"name":"Asha","access_token":"tok-42"}}""")

        assertEquals(listOf(LoginSource.EMAIL_LOGIN), screen.started)
        assertEquals("tok-42", screen.details!!.accessToken)
        assertEquals(42, screen.details!!.userId)
        assertNull(screen.failure)
        // single also proves the sign-in made exactly one request.
        val sent = server.received().single()
        assertEquals("/auth", sent.path)
        // The OTP travels in the form body, while the path stays /auth.
        assertEquals(true, sent.body.contains("otp=1234"))
    }

    @Test
    fun refusedOtpAndServerErrorAreFailuresWithTheirText() {
        val refused = signIn("""{"response":{"status":0,"message":"Wrong OTP"}}""").failure!!
        // A status of 0 with a message is reported as a network call failure, with no error code
        // and the message in both text fields.
        assertEquals(FailureData(FailureReason.NETWORK_CALL_FAILURE, null, "Wrong OTP", "Wrong OTP"), refused)

        // With the answer file gone the server replies 404, and the failure carries that as its
        // error string with the generic text as its description.
        File(data, "auth.POST.json").delete()
        val down = signIn(null).failure!!
        assertEquals(FailureReason.NETWORK_CALL_FAILURE, down.failureReason)
        assertEquals("404", down.error)
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.something_went_wrong_generic), down.errorDescription)
    }

    /** Points the commons network client, which the kit's API is built on, at the stand-in. */
    private fun pointAt(url: String) {
        // Each call repeats the whole setup, so signing in twice in one test points the client at
        // the same server again.
        val app = RuntimeEnvironment.getApplication()
        AppPreferences.init(app)
        // Marks the app as past its first run in AppPreferences before the network client is
        // initialized.
        AppPreferences.setBoolean("APP_FIRST_RUN", false)
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "android-id")
        JumboTracker.setup(Analytics(app))
        NetworkInitializer.initialize(NetworkConfig(Source(url)), Host(app))
    }

    /** The analytics kit as the app sets it up: the network client's headers carry its session. */
    private class Analytics(private val app: Context) : JumboAppCommunicator {
        override fun getContext() = app
        override fun getLegacyPrefs() = null
        override fun logException(error: Throwable) {}
        override fun logMessage(tag: String, message: String) {}
        override fun isLoggingOnly() = true
        override fun getDeviceId() = "device"
        override fun getUserId() = "0"
        override fun getVersionName() = "1.0"
        override fun getAppVersion() = "1"
        override fun getAppType() = "consumer"
        override fun getLocation() = 0
        override fun getExtraParams() = HashMap<String, String>()
    }

    /** The app context as the network client reads it. */
    private class Host(base: Context) : ContextWrapper(base), CommonsHost {
        override fun getUserLatitude() = 0.0
        override fun getUserLongitude() = 0.0
        override fun getLatitude2() = 0.0
        override fun getLongitude2() = 0.0
        override fun getCityName() = ""
        override fun logScreen(key: String) {}
        override fun trackEvent2(analyticsEvent: AnalyticsEvent) {}
        override fun getDeviceId2() = "device"
        override fun openDeepLink(context: Context, bundle: Bundle, url: String) {}
        override fun logEvent(context: Context, key: String, type: String, eventId: String, message: String) {}
        override fun openActivity(activity: Activity, opennow: Boolean, key: String) {}
        override fun trackScreen(activityClass: Activity) {}
        override fun setUserId(key: String) {}
        override fun setUserProperty(key: String, userId: String) {}
        override fun getItems(): List<Toggleable> = emptyList()
        override fun getSessionToken() = ""
    }

    /**
     * Only getBaseUrl depends on the constructor, returning the server's url that the client is
     * built with; authentication is reported as off.
     */
    private class Source(private val baseUrl: String) : ConfigSource {
        override fun isLoggingEnabled() = false
        override fun getBetaAppVersion() = 0
        override fun getSecondaryId() = ""
        override fun isAuthEnabled() = false
        override fun getApiKey() = "key"
        override fun getClientId() = "client"
        override fun getUserAgent() = "test"
        override fun getAppVersion() = 1
        override fun getLogLevel() = 0
        override fun isBetaEnabled() = false
        override fun getBaseUrl() = baseUrl
        override fun getDeviceId() = "device"
        override fun getAuthToken() = ""
        override fun getAccessUuid() = ""
        override fun setAccessUuid(uuid: String) {}
        override fun isDebugMode() = false
        override fun getCookieName() = ""
        override fun getCookieValue() = ""
    }
}
