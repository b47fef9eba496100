package com.library.zomato.ordering.crystalrevolution

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.application.zomato.startup.AppSettings
import com.library.zomato.ordering.R
import com.library.zomato.ordering.crystalrevolution.postorderpayment.PostOrderPaymentActivity
import com.library.zomato.ordering.crystalrevolution.view.CrystalActivity
import com.zomato.library.payments.banks.ZBank
import com.zomato.library.payments.paymentmethods.model.data.PaymentMethodType
import com.zomato.library.payments.paymentmethods.view.SelectSavedPaymentMethodsActivity
import com.zomato.library.payments.webview.PaymentWebviewActivity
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
import java.io.File
import java.net.URLDecoder

/**
 * Paying for an order after placing it: the tracking page's pay button opens the payment screen for
 * the amount the server gives; it asks the payment kit for a method, sends the payment for the tab
 * to the server and hands the gateway's checkout to the payment kit.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartedApp::class, qualifiers = "h1200dp")
class PostOrderPaymentTest {

    private val server get() = StartedApp.server

    @After
    fun tearDown() = server.stop()

    private fun views(v: View): List<View> =
        if (v is ViewGroup) listOf(v) + (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else listOf(v)

    private fun shown(root: View) = views(root).filter { it is TextView && it.isShown }.map { (it as TextView).text.toString() }

    /**
     * The fields are split into a set, so their order in the body doesn't matter here, unlike an
     * exact string match.
     */
    private fun bodies() = server.received().filter { it.path == "/pod/payment" }
        .map { URLDecoder.decode(it.body, "UTF-8").split("&").toSet() }

    /** Opens the order's tracking as the app does, taps its pay button and opens the payment screen it starts. */
    private fun openPayment(): PostOrderPaymentActivity {
        AppSettings.setString("access_token", "token")
        server.answerFirstFrom(File("stubs/server/data-variants/post-order-pay"))
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        CrystalActivity.launch(from, "TAB-5005")
        val tracking = Robolectric.buildActivity(CrystalActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        StandIn.settle()
        var pay: View? = views(tracking.window.decorView).first { it is TextView && it.isShown && it.text.toString() == "Pay ₹250 online" }
        while (pay != null && !pay.hasOnClickListeners()) pay = pay.parent as? View
        pay!!.performClick()
        // The payment screen is started for a result, and both the request code 4444 and the
        // target class are pinned.
        val started = shadowOf(tracking).nextStartedActivityForResult
        assertEquals(4444, started.requestCode)
        assertEquals(PostOrderPaymentActivity::class.java.name, started.intent.component?.className)
        val screen = Robolectric.buildActivity(PostOrderPaymentActivity::class.java, started.intent).setup().get()
        StandIn.settle()
        return screen
    }

    /** The payment kit's saved methods, opened for the order's amount; a bank is picked there. */
    private fun pickBank(screen: PostOrderPaymentActivity) {
        val methods = shadowOf(screen).nextStartedActivityForResult
        assertEquals(SelectSavedPaymentMethodsActivity::class.java.name, methods.intent.component?.className)
        // The amount is passed two ways: as the shown text "₹250", and below as a Double 250.0
        // matched with zero tolerance.
        assertEquals(listOf("₹250", "post_order_payment"), listOf(methods.intent.getStringExtra("sub_total"), methods.intent.getStringExtra("source")))
        assertEquals(250.0, methods.intent.getDoubleExtra("sub_total_amount", 0.0), 0.0)
        // This BANK-type pick with id 7 is what becomes payment_method_type=netbanking and
        // payment_method_id=7 in the payment body.
        val bank = ZBank(PaymentMethodType.BANK).apply { setId(7); setName("HDFC Bank") }
        shadowOf(screen).receiveResult(methods.intent, Activity.RESULT_OK, Intent().putExtra("saved_bank", bank))
        StandIn.settle()
    }

    @Test
    fun theOrderIsPaidThroughThePaymentKit() {
        val screen = openPayment()
        pickBank(screen)
        // Exactly one payment is sent, right after the pick and with no further tap.
        assertEquals(listOf(setOf("tab_id=TAB-5005", "amount=250.0", "payment_method_type=netbanking", "payment_method_id=7")), bodies())
        val gateway = shadowOf(screen).nextStartedActivityForResult
        // The gateway is also started for a result, with request code 910. It gets the checkout,
        // the tab as order_id and the shown amount.
        assertEquals(910, gateway.requestCode)
        assertEquals(PaymentWebviewActivity::class.java.name, gateway.intent.component?.className)
        assertEquals(listOf("http://127.0.0.1/pay/POD-TRK-1", "TAB-5005", "₹250"),
            listOf(gateway.intent.getStringExtra("checkout_url"), gateway.intent.getStringExtra("order_id"), gateway.intent.getStringExtra("amount")))
    }

    /** A payment the server refuses shows its reason with a retry, which pays again with the same bank. */
    @Test
    fun aRefusedPaymentShowsTheFailureAndItsRetryPaysAgain() {
        // This answer is loaded before openPayment loads the normal answers, and the failure view
        // below depends on it being the one the payment call gets.
        server.answerFirstFrom(File("stubs/server/data-variants/post-order-pay-failed"))
        val screen = openPayment()
        pickBank(screen)
        val failure = screen.findViewById<View>(R.id.gateway_failure)
        assertTrue(shown(failure).toString(), shown(failure).containsAll(listOf("Payment failed", "Payment declined by the bank", "Retry")))
        failure.findViewById<View>(R.id.retry_button).performClick()
        StandIn.settle()
        // Retry sends a second payment without reopening the methods list, and reuses the bank
        // picked first.
        assertEquals(2, bodies().size)
        assertTrue(bodies()[1].contains("payment_method_id=7"))
    }

    /** Leaving the payment kit's methods without a pick closes the payment screen, and nothing is paid. */
    @Test
    fun noMethodPickedClosesThePaymentScreen() {
        val screen = openPayment()
        val methods = shadowOf(screen).nextStartedActivityForResult
        // There is no settle here, so the screen must already be finishing once the cancel result
        // with null data is handled.
        shadowOf(screen).receiveResult(methods.intent, Activity.RESULT_CANCELED, null)
        assertTrue(screen.isFinishing)
        assertTrue(bodies().isEmpty())
    }
}
