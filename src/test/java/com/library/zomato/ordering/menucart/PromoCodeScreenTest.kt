/*
 * Drives the promo flow across two separately built activities. openPromosFromCart signs in and
 * opens the cart for a single-serve cart JSON. It then taps "Apply coupon" and builds
 * PromoActivity from the intent the cart started for a result. Results are handed back by hand
 * with receiveResult, using the promo page's result code and intent. Before that, the server is
 * pointed at a fresh data directory, so the cart's next bill request gets the matching answer. The
 * helpers walk the view tree for shown text and tap a label by climbing to its nearest clickable
 * parent.
 */
package com.library.zomato.ordering.menucart

import android.app.Activity
import android.content.Intent
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.application.zomato.app.uikit.SingleServeCartTypeToken
import com.application.zomato.startup.AppSettings
import com.library.zomato.ordering.home.data.SingleServeCartDataModel
import com.library.zomato.ordering.menucart.views.MenuCartActivity
import com.library.zomato.ordering.newpromos.PromoActivity
import com.zomato.commons.network.ResponseParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
 * A promo code from the cart: "Apply coupon" opens the promo page with the cart's restaurant, which
 * lists the server's coupons; the one picked goes back to the cart, which asks for its bill with it.
 * The server's next bill shows the discount; an empty code field can't be applied; a typed code
 * the server refuses shows the server's message in the cart. A coupon's details stay open when the
 * screen turns.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartedApp::class)
class PromoCodeScreenTest {

    @After
    fun stopServer() = StartedApp.server.stop()

    /**
     * Lists root and every descendant in depth-first pre-order, hidden or not.
     */
    private fun views(v: View): List<View> =
        if (v is ViewGroup) listOf(v) + (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else listOf(v)

    private fun shown(root: View) = views(root).filter { it is TextView && it.isShown }.map { (it as TextView).text.toString() }

    /**
     * Returns the cart fragment's window root, so every shown text in the cart's window is read.
     */
    private fun cartView(screen: MenuCartActivity) = screen.supportFragmentManager.findFragmentByTag("CartFragment")!!.requireView().rootView

    /**
     * The click is not followed by StandIn.settle(). Callers settle themselves when they need the
     * click's effects.
     */
    private fun tap(root: View, text: String) {
        var v: View? = views(root).first { it is TextView && it.isShown && it.text.toString() == text }
        while (v != null && !v.hasOnClickListeners()) v = v.parent as? View
        v!!.performClick()
    }

    /** The cart for a ready-made order, and the promo page that its "Apply coupon" opens. */
    private fun openPromosFromCart(): Triple<MenuCartActivity, Intent, PromoActivity> {
        AppSettings.setString("access_token", "token")
        AppSettings.setInt("uid", 7)
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        val cartData: SingleServeCartDataModel = ResponseParser.gson.fromJson(
            """{"res_id":1001,"currency":"₹","country_id":1,"postback_params":"pb","items":[{"id":"11","name":"Paneer Tikka","price":180}]}""",
            SingleServeCartTypeToken().type)
        MenuCartActivity.start(from, cartData.getMenuCartModel())
        val screen = Robolectric.buildActivity(MenuCartActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        StandIn.settle()
        tap(screen.supportFragmentManager.findFragmentByTag("CartFragment")!!.requireView().rootView, "Apply coupon")
        StandIn.settle()
        // The cart must start the promo page for a result. Its request intent is kept so the
        // answer can later be routed back to that same request.
        val opened = shadowOf(screen).nextStartedActivityForResult
        assertEquals(PromoActivity::class.java.name, opened.intent.component?.className)
        val promos = Robolectric.buildActivity(PromoActivity::class.java, opened.intent).setup().get()
        StandIn.settle()
        return Triple(screen, opened.intent, promos)
    }

    @Test
    fun aPickedCouponGoesBackToTheCartsBill() {
        val (screen, intent, promos) = openPromosFromCart()
        // The coupon list request, once decoded, must carry the cart's restaurant id and the
        // delivery service type.
        val listed = URLDecoder.decode(StartedApp.server.received().first { it.path == "/order/promo" }.body, "UTF-8")
        assertTrue(listed, listed.contains("res_id=1001") && listed.contains("service_type=delivery"))
        val offered = views(promos.window.decorView).filter { it is TextView && it.isShown }.map { (it as TextView).text.toString() }
        assertTrue(offered.toString(), offered.containsAll(listOf("Available coupons", "SAVE50", "Get ₹50 off")))
        // "APPLY" in capitals is a listed coupon's button. The "Apply" used in the next test
        // belongs to the typed-code field.
        tap(promos.window.decorView, "APPLY")
        // Picking finishes the page at once. Its result code and intent stay readable on its
        // shadow.
        assertTrue(promos.isFinishing)
        // Set before the result is delivered, because delivering it leads the cart to ask for a
        // new bill.
        StartedApp.server.answerFirstFrom(File("stubs/server/data-variants/promo-applied"))
        shadowOf(screen).receiveResult(intent, shadowOf(promos).resultCode, shadowOf(promos).resultIntent)
        StandIn.settle()
        // last is used because the cart already asked for a bill when it opened. takeLast(300)
        // only shortens the failure message.
        val asked = URLDecoder.decode(StartedApp.server.received().last { it.path == "/order/new_cart.json" }.body, "UTF-8")
        assertTrue(asked.takeLast(300), asked.contains("SAVE50"))
        // the server's bill with the discount
        val bill = shown(cartView(screen))
        assertTrue(bill.toString(), bill.containsAll(listOf("'SAVE50' applied", "Coupon Discount", "-₹50")))
    }

    @Test
    fun anEmptyCodeIsNotAppliedARefusedTypedOneShowsTheServersMessage() {
        val (screen, intent, promos) = openPromosFromCart()
        // With the code field still empty, Apply leaves the page open.
        tap(promos.window.decorView, "Apply")
        assertFalse(promos.isFinishing)
        // a typed code goes back to the cart
        promos.findViewById<TextView>(com.zomato.ui.android.R.id.et_final)!!.text = "FEAST20"
        tap(promos.window.decorView, "Apply")
        assertTrue(promos.isFinishing)
        // The typed code goes back in the result intent's "promocode" extra.
        assertEquals("FEAST20", shadowOf(promos).resultIntent.getStringExtra("promocode"))
        // The refused-code answers must be in place before the result reaches the cart and its
        // bill request goes out.
        StartedApp.server.answerFirstFrom(File("stubs/server/data-variants/promo-refused"))
        shadowOf(screen).receiveResult(intent, shadowOf(promos).resultCode, shadowOf(promos).resultIntent)
        StandIn.settle()
        val cart = shown(cartView(screen))
        assertTrue(cart.toString(), cart.contains("This coupon is not valid for this restaurant"))
    }

    @Test
    fun aCouponsDetailsStayOpenWhenTheScreenTurns() {
        StartedApp.server.answerFirstFrom(File("stubs/server/data-variants/promo-details"))
        // A second PromoActivity is built from the same intent and kept as a controller so it can
        // be recreated. The promo-details data is set first so that its coupon carries a Details
        // link.
        val page = Robolectric.buildActivity(PromoActivity::class.java, openPromosFromCart().second).setup()
        StandIn.settle()
        // the coupon's "Details" link opens its terms
        val subtitle = views(page.get().window.decorView).first { it is TextView && it.isShown && it.text.endsWith("Details") } as TextView
        (subtitle.text as Spanned).getSpans(0, subtitle.text.length, ClickableSpan::class.java).single().onClick(subtitle)
        StandIn.settle()
        // recreate() destroys and rebuilds the activity the way a configuration change does. The
        // sheet must then be found by its tag on the new instance's fragment manager.
        page.recreate()
        StandIn.settle()
        val sheet = page.get().supportFragmentManager.findFragmentByTag("promo_offer_fragment")!!.requireView()
        assertTrue(shown(sheet).toString(), shown(sheet).containsAll(listOf("Get ₹50 off", "Valid once a day", "SAVE50")))
    }
}
