/*
 * Builds the card kit's dependencies by hand, with no test application: preferences, an Android
 * id, the tracker with Analytics, and the network layer pointed at a local StandInServer through
 * Source and Host. It also sets a theme context. All of this is done before CardManager is asked
 * to add a card from a bare activity. The started ZomatoAddCardActivity is then built from that
 * intent. The test checks the request for card rules, the info text, and the number field's error
 * as the typed number changes.
 */
package com.library.zomato.zcardkit

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.library.zomato.jumbo2.JumboAppCommunicator
import com.library.zomato.jumbo2.JumboTracker
import com.library.zomato.zcardkit.callbacks.CardCallbacks
import com.library.zomato.zcardkit.models.CardAddModel
import com.library.zomato.zcardkit.models.ZomatoTransaction
import com.library.zomato.zcardkit.views.activities.ZomatoAddCardActivity
import com.zomato.commons.common.AnalyticsEvent
import com.zomato.commons.common.CommonsHost
import com.zomato.commons.helpers.AppPreferences
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.ConfigSource
import com.zomato.commons.network.NetworkConfig
import com.zomato.commons.network.NetworkInitializer
import com.zomato.commons.toggle.Toggleable
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import payments.zomato.paymentkit.cards.request.ZomatoCard
import server.StandInServer
import start.StandIn
import java.io.File

/**
 * Adding a card from a payments screen: the card kit's screen opens with the server's card rules,
 * and a mistyped card number is pointed out until it is put right.
 */
@RunWith(RobolectricTestRunner::class)
class AddCardScreenTest {

    /**
     * Started as the test instance is built; JUnit 4 builds one instance per test method, so each
     * test gets its own server, which tearDown stops.
     */
    private val server = StandInServer(File("stubs/server/data")).start()

    @After
    fun tearDown() = server.stop()

    @Test
    fun mistypedNumberIsPointedOut() {
        val app = RuntimeEnvironment.getApplication()
        AppPreferences.init(app)
        // Puts an ANDROID_ID into Robolectric's secure settings, so reads of it return a fixed
        // value.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "android-id")
        JumboTracker.setup(Analytics(app))
        // Points the network layer at the local server's url; Source supplies the other network
        // settings and Host the app callbacks.
        NetworkInitializer.initialize(NetworkConfig(Source(server.url())), Host(app))
        // ResourceUtils is given the application with an AppCompat theme.
        ResourceUtils.setThemeContext(app, R.style.Theme_AppCompat)

        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // country_id and user_id go into the extras as strings.
        val extras = Bundle().apply { putString("country_id", "1"); putString("user_id", "7") }
        // The kit is taken for "food", which the request below is checked to carry as
        // service_type=food. None of the callbacks does anything: results are read from the screen
        // and from the server instead.
        CardManager.getInstance("food").addCard(host, CardAddModel("vault", 1), extras, object : CardCallbacks.CardActionCallback {
            override fun onCardResult(requestCode: Int, card: ZomatoCard) {}
            override fun onCardUpdate(card: ZomatoCard) {}
            override fun onTransactionResult(transaction: ZomatoTransaction) {}
            override fun onMessage(message: String) {}
            override fun onFailure(message: String) {}
        })
        // The screen is built from the intent that addCard started from host.
        val screen = Robolectric.buildActivity(ZomatoAddCardActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        StandIn.settle()

        // single throws unless exactly one request reached this path, so a missing or repeated
        // fetch fails here.
        val rules = server.received().single { it.path == "/payments/get_card_validation_data" }
        assertEquals(true, rules.query.contains("service_type=food"))
        assertEquals("Cards are stored securely", screen.findViewById<TextView>(R.id.add_card_info).text.toString())

        val number = screen.findViewById<EditText>(R.id.add_card_number)
        val error = screen.findViewById<TextView>(R.id.add_card_number_error)
        number.setText("4111111111111112")
        // The field groups digits in fours as they are set, so 16 digits become four groups joined
        // by spaces.
        assertEquals("4111 1111 1111 1112", number.text.toString())
        // Checked straight after setText, with no settle, so the error appears while the text
        // changes.
        assertEquals(View.VISIBLE, error.visibility)
        assertEquals(screen.getString(R.string.payments_invalid_card_number), error.text.toString())

        // Differs from the rejected number only in its last digit, and the error goes back to
        // GONE.
        number.setText("4111111111111111")
        assertEquals(View.GONE, error.visibility)
    }

    /**
     * Records each logged message, adding it under a lock on the list so calls from several
     * threads don't race on the ArrayList; isLoggingOnly reports true.
     */
    internal class Analytics(private val app: Context) : JumboAppCommunicator {
        val messages = ArrayList<String>()
        override fun getContext() = app
        override fun getLegacyPrefs() = null
        override fun logException(error: Throwable) {}
        override fun logMessage(tag: String, message: String) { synchronized(messages) { messages.add(message) } }
        override fun isLoggingOnly() = true
        override fun getDeviceId() = "device"
        override fun getUserId() = "7"
        override fun getVersionName() = "1.0"
        override fun getAppVersion() = "1"
        override fun getAppType() = "consumer"
        override fun getLocation() = 0
        override fun getExtraParams() = HashMap<String, String>()
    }

    /**
     * Wraps the application context and answers every CommonsHost query with zeros, empty strings
     * or an empty list, while its action methods do nothing.
     */
    internal class Host(base: Context) : ContextWrapper(base), CommonsHost {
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
     * Fixes each network setting: the base url comes from the server, auth, logging, beta and
     * debug are off, and tokens, ids and cookies are empty or fixed strings.
     */
    internal class Source(private val baseUrl: String) : ConfigSource {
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
