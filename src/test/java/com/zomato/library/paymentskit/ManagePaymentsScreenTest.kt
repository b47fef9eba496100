/*
 * Opens the payment options screen through ZomatoPaymentKit.getManagePaymentsIntent, with a
 * per-test StandInServer serving stubs/server/data. The test first wires the commons network
 * client, analytics and the kit's static holders to that server. It then builds a host activity,
 * starts the kit's intent from it and builds PaymentOptionsActivity from the captured intent. The
 * checks cover the analytics event, the form body of the payment methods request, the title, and
 * that tapping a listed card leaves the screen open.
 */
package com.zomato.library.paymentskit

import android.app.Activity
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.library.zomato.jumbo2.JumboTracker
import com.library.zomato.zcardkit.AddCardScreenTest
import com.zomato.commons.helpers.AppPreferences
import com.zomato.commons.network.NetworkConfig
import com.zomato.commons.network.NetworkInitializer
import com.zomato.library.paymentskit.model.PaymentRequestParams
import com.zomato.library.paymentskit.utils.PaymentTokenManager
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import payments.zomato.network.client.RetrofitProvider
import payments.zomato.paymentkit.R
import payments.zomato.paymentkit.common.PaymentsGlobalStore
import payments.zomato.paymentkit.paymentmethodsv2.PaymentOptionsActivity
import payments.zomato.paymentkit.paymentszomato.model.PaymentMethodRequest
import server.StandInServer
import start.StandIn
import java.io.File

/**
 * The payment methods screen as the app's payments settings open it (UiKitActionRouter): a
 * ZomatoPaymentKit for the delivery service asks the servers for the user's methods and lists
 * them; tapping one there by mistake selects nothing. The kit's events reach the app's analytics.
 */
@RunWith(RobolectricTestRunner::class)
class ManagePaymentsScreenTest {

    /**
     * The server starts when the test instance is built, so each test gets its own, and tearDown
     * stops it.
     */
    private val server = StandInServer(File("stubs/server/data")).start()

    @After
    fun tearDown() = server.stop()

    @Test
    fun listsTheUsersMethodsForTheKitsServiceAndCountry() {
        val app = RuntimeEnvironment.getApplication()
        AppPreferences.init(app)
        // Sets ANDROID_ID in Robolectric's settings store for code that reads the device id from
        // there.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "android-id")
        val analytics = AddCardScreenTest.Analytics(app)
        JumboTracker.setup(analytics)
        NetworkInitializer.initialize(NetworkConfig(AddCardScreenTest.Source(server.url())), AddCardScreenTest.Host(app))
        // the kit keeps the first API that it is given: an earlier test's stand-in may hold it
        RetrofitProvider::class.java.getDeclaredField("retrofit").apply { isAccessible = true }.set(null, null)
        // Clears PaymentsGlobalStore's cached service the same way, through reflection, so it is
        // not carried over from an earlier test.
        PaymentsGlobalStore::class.java.getDeclaredField("globalService").apply { isAccessible = true }.set(PaymentsGlobalStore, null)
        StandIn.pointAppAt(server.url())
        // the token that the app fetched when it started (AppLifecycleTracker)
        PaymentTokenManager.token = "pas-token"

        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Service type DELIVERY and country id 1 are the values the request body is checked for
        // below.
        val kit = ZomatoPaymentKit(host, PaymentRequestParams("DELIVERY", "1"))
        host.startActivity(kit.getManagePaymentsIntent(host,
                PaymentMethodRequest(null, "1", "9999999999", null, null, null, null, "asha@mail.example", "1")))
        val screen = Robolectric.buildActivity(PaymentOptionsActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        StandIn.settle()

        // the kit's own events reach the app's analytics, tagged with its service and version
        val tapped = synchronized(analytics.messages) { analytics.messages.filter { it.contains("SDKManagePaymentOptionsTapped") } }
        assertTrue(analytics.messages.toString(), tapped.size == 1 && tapped[0].contains("DELIVERY") && tapped[0].contains("0.7.1"))
        // single fails if this endpoint was hit zero times or more than once.
        val methods = server.received().single { it.path == "/payments/get_payment_methods_v3" }
        assertTrue(methods.body, methods.body.contains("service_type=DELIVERY") && methods.body.contains("country_id=1"))
        assertTrue(texts(screen.window.decorView).contains(screen.getString(R.string.payments_manage_payment_methods_title)))
        val list = screen.findViewById<RecyclerView>(R.id.payment_options_list)
        // Measuring and laying out the list at 1080 by 4000 pixels gives the RecyclerView room to
        // bind the child views that getChildAt reads next.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        // first throws if no bound child shows the card's label.
        val card = (0 until list.childCount).map { list.getChildAt(it) }.first { texts(it).contains("HDFC Visa") }

        card.findViewById<View>(R.id.container).performClick()
        StandIn.settle()
        // A tap on a card in this manage flow must not finish the screen.
        assertFalse(screen.isFinishing)
    }

    /**
     * Joins TextView text depth-first with newlines, and other views add an empty string, so blank
     * lines can appear.
     */
    private fun texts(view: View): String = when (view) {
        is TextView -> view.text.toString()
        is ViewGroup -> (0 until view.childCount).joinToString("\n") { texts(view.getChildAt(it)) }
        else -> ""
    }
}
