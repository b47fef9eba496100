/*
 * Exercises PaymentMethodsViewModel without a screen. A recording view turns the callbacks it
 * receives into event names, and the model is created from a gold-page cart bundle. setUp wires
 * preferences, the device id, JumboTracker, the network layer and a theme context before any model
 * exists, with the network pointed at the server started with the test. The tests check the query
 * sent for payment methods and the order of load callbacks. They also check that a stopped server,
 * or one with no data, still ends in a finished callback.
 */
package com.zomato.library.payments

import android.os.Bundle
import android.provider.Settings
import androidx.appcompat.R as AppCompatR
import com.library.zomato.jumbo2.JumboTracker
import com.library.zomato.zcardkit.AddCardScreenTest
import com.zomato.commons.helpers.AppPreferences
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.NetworkConfig
import com.zomato.commons.network.NetworkInitializer
import com.zomato.library.payments.paymentmethods.api.PaymentMethodsViewModel
import com.zomato.library.payments.paymentmethods.recyclerview.items.PaymentOptionItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import server.StandInServer
import start.StandIn
import java.io.File

/**
 * The payment methods lists' rules: a cart asks the servers for its own service's methods and
 * lists the user's saved ones; a fetch that can't reach the servers, or that they answer with an
 * error, ends the loading.
 */
@RunWith(RobolectricTestRunner::class)
class PaymentMethodsRulesTest {

    /**
     * Started when the test instance is made, before setUp, so its url is ready when the network
     * is initialised. JUnit makes a new instance for each test, so each test gets its own server.
     */
    private val server = StandInServer(File("stubs/server/data")).start()
    /**
     * Callback names in the order they arrived. onPaymentsUpdated records nothing.
     */
    private val events = ArrayList<String>()
    private val view = object : PaymentMethodsViewModel.PaymentMethodsView {
        override fun onItemsRefreshed() { events.add("refreshed") }
        override fun onLoadStarted() { events.add("loading") }
        override fun onLoadFinished() { events.add("finished") }
        override fun onPaymentsLoaded() { events.add("loaded") }
        override fun onPaymentsUpdated() {}
    }

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        AppPreferences.init(app)
        // Gives the device a fixed ANDROID_ID in Robolectric's settings store.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "android-id")
        JumboTracker.setup(AddCardScreenTest.Analytics(app))
        // The network layer is set up with AddCardScreenTest's helpers, using this test's server
        // url.
        NetworkInitializer.initialize(NetworkConfig(AddCardScreenTest.Source(server.url())), AddCardScreenTest.Host(app))
        ResourceUtils.setThemeContext(app, AppCompatR.style.Theme_AppCompat)
    }

    @After
    fun tearDown() = server.stop()

    /**
     * A cart from the gold page for 250.0 with delivery on. These values must come out in the
     * query as cart_amount=250.0 and delivery_mode=delivery, with service_type=RED.
     */
    private fun goldCart() = PaymentMethodsViewModel.create("", view, Bundle().apply {
        putString("source", "buy_gold_page"); putDouble("sub_total_amount", 250.0); putBoolean("is_delivery", true)
    }, false)

    @Test
    fun aCartAsksForItsServicesMethodsAndListsTheSavedOnes() {
        val model = goldCart()
        model.refresh()
        StandIn.settle()

        val query = server.received().first { it.path == "/payments/get_payment_methods_v2" }.query
        assertTrue(query, query.contains("service_type=RED") && query.contains("cart_amount=250.0") && query.contains("delivery_mode=delivery"))
        // For this cart there must be no restaurant id and no settings-page flag in the query.
        assertFalse(query, query.contains("res_id") || query.contains("payment_settings_page"))
        // Only the first two events are compared, so any that come later are not checked.
        assertEquals(listOf("loading", "loaded"), events.take(2))
        // Only PaymentOptionItem entries count, and the saved card's title must be the only one.
        assertEquals(listOf("HDFC Bank card"), model.buildSavedPaymentItems().filterIsInstance<PaymentOptionItem>().map { it.title })
    }

    @Test
    fun aFetchThatCannotReachTheServersEndsTheLoading() {
        // Stopping the server before the fetch leaves nothing to connect to. The events must then
        // be exactly loading followed by finished, with no loaded.
        server.stop()
        goldCart().refresh()
        StandIn.settle()
        assertEquals(listOf("loading", "finished"), events)
    }

    @Test
    fun anErrorAnswerEndsTheLoading() {
        // A server started on an empty data folder, with the network re-pointed at it. The finally
        // block stops it even if refresh throws, and tearDown still stops the outer server.
        val answersNothing = StandInServer(File("stubs/server/none")).start()
        try {
            NetworkInitializer.initialize(NetworkConfig(AddCardScreenTest.Source(answersNothing.url())), AddCardScreenTest.Host(RuntimeEnvironment.getApplication()))
            goldCart().refresh()
            StandIn.settle()
        } finally {
            answersNothing.stop()
        }
        assertEquals(listOf("loading", "finished"), events)
    }
}
