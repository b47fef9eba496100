package com.library.zomato.ordering.nitro.cart

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.application.zomato.location.LocationManager2
import com.application.zomato.routers.DeepLinkRouter
import com.application.zomato.startup.AppSettings
import com.library.zomato.ordering.location.model.ZomatoLocation
import com.library.zomato.ordering.nitro.combo.ui.CombosActivity
import com.zomato.library.payments.banks.ZBank
import com.zomato.library.payments.paymentmethods.model.data.PaymentMethodType
import com.zomato.library.payments.paymentmethods.view.SelectAllPaymentActivity
import com.zomato.library.payments.webview.PaymentWebviewActivity
import com.zomato.ui.lib.molecules.ZStepper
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
import java.time.Duration

/**
 * The cart that the combos page (zomato://o2combos) opens once a combo is added: it has the server
 * price the menu's cart (order/new_cart.json) and lists the priced combo with the bill's charges.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartedApp::class, qualifiers = "h1200dp")
class ComboCartScreenTest {

    @After
    fun stopServer() = StartedApp.server.stop()

    private fun views(v: View): List<View> =
        if (v is ViewGroup) listOf(v) + (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else listOf(v)

    private fun texts(v: View) = views(v).filter { it is TextView && it.isShown }.map { (it as TextView).text.toString() }

    /** Opens the combos page from its link, adds its combo and opens the cart that the add starts. */
    private fun openCart(vararg variants: String): BMDCartActivity {
        variants.forEach { StartedApp.server.answerFirstFrom(File("stubs/server/data-variants/$it")) }
        AppSettings.setString("access_token", "token")
        AppSettings.setInt("uid", 7)
        LocationManager2.instance.updateZomatoLocation(ZomatoLocation().apply { entityId = 1; entityType = "city" }, false)
        val router = Robolectric.buildActivity(DeepLinkRouter::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("zomato://o2combos?res_ids=1001"))).setup().get()
        val combos = Robolectric.buildActivity(CombosActivity::class.java, shadowOf(router).nextStartedActivity).setup().get()
        StandIn.settle()

        val stepper = views(combos.window.decorView).first { it is ZStepper }
        views(stepper).first { it.hasOnClickListeners() }.performClick()
        StandIn.settle()
        val next = shadowOf(combos).nextStartedActivityForResult.intent
        assertEquals(BMDCartActivity::class.java.name, next.component?.className)
        val cart = Robolectric.buildActivity(BMDCartActivity::class.java, next).setup().get()
        StandIn.settle()
        return cart
    }

    @Test
    fun theAddedComboIsPricedInTheCart() {
        val cart = openCart("nitro-cart")
        val asked = StartedApp.server.received().first { it.path == "/order/new_cart.json" }
        assertTrue(asked.body, URLDecoder.decode(asked.body, "UTF-8").contains("Thali Combo"))
        val shown = texts(cart.window.decorView)
        assertTrue(shown.toString(), shown.containsAll(listOf("Thali Combo", "Packaging Charges", "₹20", "Taxes", "₹13.45", "Grand Total", "₹282.45")))
    }

    /**
     * The user's address that the combos come with has no place and no delivery subzone id (the
     * restaurant lists its subzones): adding a combo still opens the priced cart.
     */
    @Test
    fun anAddressWithoutPlaceStillOpensTheCart() {
        val cart = openCart("nitro-cart", "combo-address")
        assertTrue(texts(cart.window.decorView).toString(), texts(cart.window.decorView).containsAll(listOf("Thali Combo", "₹282.45")))
    }

    /** A cart the server refuses to price shows the server's message. */
    @Test
    fun aRefusedCartShowsTheServersMessage() {
        val cart = openCart("nitro-cart", "nitro-cart-refused")
        val dialog = cart.supportFragmentManager.findFragmentByTag("DeliveryClosedDialog") as DialogFragment
        assertTrue(texts(dialog.dialog!!.window!!.decorView).contains("Spice Route is not taking orders right now"))
    }

    /** Taps the cart button's side that shows this text. */
    private fun tap(cart: BMDCartActivity, text: String) {
        var v: View? = views(cart.window.decorView).first { it is TextView && it.isShown && it.text.toString() == text }
        while (v != null && !v.hasOnClickListeners()) v = v.parent as? View
        v!!.performClick()
    }

    /**
     * The cart's button asks for a payment method and opens the payment kit's methods for the cart's
     * total; the bank picked there shows on the button and goes with the order, which the server
     * leaves pending on the bank's page, and that page opens.
     */
    @Test
    fun aMethodChosenInTheCartShowsThereAndGoesWithTheOrder() {
        val cart = openCart("nitro-cart", "nitro-cart-pay")
        // The cart button shows a moment after the cart is priced.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        tap(cart, "Add payment method")
        val methods = shadowOf(cart).nextStartedActivityForResult
        assertEquals(SelectAllPaymentActivity::class.java.name, methods.intent.component?.className)
        assertEquals("₹282.45", methods.intent.getStringExtra("sub_total"))
        val bank = ZBank(PaymentMethodType.BANK).apply { setId(7); setName("HDFC Bank"); setStatus(1) }
        shadowOf(cart).receiveResult(methods.intent, Activity.RESULT_OK, Intent().putExtra("saved_bank", bank))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        val shown = texts(cart.window.decorView)
        assertTrue(shown.toString(), shown.containsAll(listOf("HDFC Bank", "Pay ₹282.45 with Netbanking")))

        tap(cart, "Pay ₹282.45 with Netbanking")
        StandIn.settle()
        val order = StartedApp.server.received().first { it.path == "/order/make.json" }.body.split("&").map { URLDecoder.decode(it, "UTF-8") }
        assertTrue(order.toString(), order.containsAll(listOf("payment_method_type=netbanking", "payment_method_id=7", "postback_params=pb-combo")))
        val page = shadowOf(cart).nextStartedActivityForResult
        assertEquals(910, page.requestCode)
        assertEquals(PaymentWebviewActivity::class.java.name, page.intent.component?.className)
        assertEquals("http://127.0.0.1/pay/NB-TRK-1", page.intent.getStringExtra("checkout_url"))
    }
}
