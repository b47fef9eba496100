package com.library.zomato.ordering.nitro.cart

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.application.zomato.location.LocationManager2
import com.application.zomato.routers.DeepLinkRouter
import com.application.zomato.startup.AppSettings
import com.library.zomato.ordering.location.model.ZomatoLocation
import com.library.zomato.ordering.nitro.combo.ui.CombosActivity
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

    /** A cart the server refuses to price shows the server's message. */
    @Test
    fun aRefusedCartShowsTheServersMessage() {
        val cart = openCart("nitro-cart", "nitro-cart-refused")
        val dialog = cart.supportFragmentManager.findFragmentByTag("DeliveryClosedDialog") as DialogFragment
        assertTrue(texts(dialog.dialog!!.window!!.decorView).contains("Spice Route is not taking orders right now"))
    }
}
