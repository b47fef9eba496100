/*
 * Tests PhoneVerificationRepository end to end under Robolectric. setUp starts a StandInServer on
 * stubs/server/data, sets preferences and the device id, and initializes NetworkInitializer with a
 * ConfigSource pointing at the server and a CommonsHost wrapping the app; only then is the
 * Retrofit API created. The test runs three suspend calls through await and checks each Resource:
 * success with request id 3141 for verifyPhone, an error carrying the body's message for
 * verifyCode, and an error with no data for updateProfileName. It also checks the path, form body
 * and query of the first received request.
 */
package com.zomato.commons.phoneverification.repository

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.os.Looper
import android.provider.Settings
import com.zomato.commons.common.AnalyticsEvent
import com.zomato.commons.common.CommonsHost
import com.zomato.commons.helpers.AppPreferences
import com.zomato.commons.network.ConfigSource
import com.zomato.commons.network.NetworkConfig
import com.zomato.commons.network.NetworkInitializer
import com.zomato.commons.network.Resource
import com.zomato.commons.network.retrofit.RetrofitServiceFactory
import com.zomato.commons.phoneverification.a.VerifyPhoneRequest
import com.zomato.commons.phoneverification.api.PhoneVerificationApi
import com.zomato.commons.toggle.Toggleable
import java.io.File
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.StandInServer

/**
 * The phone verification calls, from the network setup the app makes at start through Retrofit to
 * the servers' stand-in and back into Resource states.
 */
@RunWith(RobolectricTestRunner::class)
class PhoneVerificationRepositoryTest {

    private lateinit var server: StandInServer
    private lateinit var repository: PhoneVerificationRepository

    @Before
    fun setUp() {
        server = StandInServer(File("stubs/server/data")).start()
        val app = RuntimeEnvironment.getApplication()
        // AppPreferences is initialized before setBoolean below writes to it.
        AppPreferences.init(app)
        // The secure ANDROID_ID is given a known value, so anything reading it under Robolectric
        // finds one.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "android-id")
        AppPreferences.setBoolean("APP_FIRST_RUN", false)
        // Network setup must finish before the service is created on the next line.
        NetworkInitializer.initialize(NetworkConfig(Source(server.url())), Host(app))
        repository = PhoneVerificationRepository(RetrofitServiceFactory.createRetrofitService(PhoneVerificationApi::class.java))
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun verificationStatesComeFromTheBodyStatus() {
        // The !! asserts that await returned a Resource; the request id 3141 from its body is what
        // verifyCode is given below.
        val sent = await { repository.verifyPhone(VerifyPhoneRequest("sms", "9999999999", "1")) }!!
        assertEquals(Resource.Status.SUCCESS, sent.status)
        assertEquals(3141, sent.data!!.requestId)
        // Index 0 works because verifyPhone is the first request this test sends to a freshly
        // started server.
        val request = server.received()[0]
        assertEquals("/order/number_verification/verify_phone.json", request.path)
        assertTrue(request.body, request.body.contains("phone=9999999999"))
        // app_version=77 comes from getAppVersion in Source, showing the config reached the
        // request.
        assertTrue(request.query, request.query.contains("app_version=77"))

        // A 200 whose body says failed is an error carrying the server's message.
        val checked = await { repository.verifyCode("1234", "3141") }!!
        assertEquals(Resource.Status.ERROR, checked.status)
        assertEquals("Wrong code", checked.message)

        // An HTTP error has no body to read.
        val renamed = await { repository.updateProfileName("Asha") }!!
        assertEquals(Resource.Status.ERROR, renamed.status)
        assertEquals(null, renamed.data)
    }

    /** Retrofit answers on the main looper, so the call runs elsewhere while the looper turns. */
    private fun <T> await(block: suspend () -> T): T {
        // async starts block on GlobalScope's default dispatcher, off the test thread, which stays
        // free to turn the main looper.
        val result = GlobalScope.async { block() }
        // Idles the main looper and sleeps 10 ms per turn until the call completes.
        while (!result.isCompleted) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // getCompleted is read only after isCompleted, and it returns the value or rethrows the
        // call's failure.
        return result.getCompleted()
    }

    /**
     * The ConfigSource given to NetworkInitializer takes its base URL from the server and reports
     * version 77, which the query check relies on; auth and logging are off, and every other value
     * is fixed.
     */
    private class Source(private val baseUrl: String) : ConfigSource {
        override fun isLoggingEnabled() = false
        override fun getBetaAppVersion() = 0
        override fun getSecondaryId() = ""
        override fun isAuthEnabled() = false
        override fun getApiKey() = "key"
        override fun getClientId() = "client"
        override fun getUserAgent() = "test"
        override fun getAppVersion() = 77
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

    /**
     * A CommonsHost over the app context: location getters return 0.0, the tracking and navigation
     * hooks do nothing, and no toggles are listed.
     */
    private class Host(base: Context) : ContextWrapper(base), CommonsHost {
        override fun getUserLatitude() = 0.0
        override fun getUserLongitude() = 0.0
        override fun getLatitude2() = 0.0
        override fun getLongitude2() = 0.0
        override fun getCityName() = ""
        override fun logScreen(key: String) {}
        override fun trackEvent2(analyticsEvent: AnalyticsEvent) {}
        override fun getDeviceId2() = "appsflyer-uid"
        override fun openDeepLink(context: Context, bundle: Bundle, url: String) {}
        override fun logEvent(context: Context, key: String, type: String, eventId: String, message: String) {}
        override fun openActivity(activity: Activity, opennow: Boolean, key: String) {}
        override fun trackScreen(activityClass: Activity) {}
        override fun setUserId(key: String) {}
        override fun setUserProperty(key: String, userId: String) {}
        override fun getItems(): List<Toggleable> = emptyList()
        override fun getSessionToken() = ""
    }
}
