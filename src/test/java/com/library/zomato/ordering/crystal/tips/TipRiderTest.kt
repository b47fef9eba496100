/*
 * Tips the rider from the tracking screen against stub server answers. openTrackingAndPick sets a
 * token, launches CrystalActivity for the tab, builds it from the recorded intent and taps the
 * control whose text matches the given label. tipSheet finds the TipsCartBottomSheet through
 * nested fragment managers and gives null when there is none. bodies URL-decodes the requests to
 * one path in arrival order, so the asserts compare readable form bodies. The server is stopped
 * after each test.
 */
package com.library.zomato.ordering.crystal.tips

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.application.zomato.startup.AppSettings
import com.library.zomato.ordering.crystalrevolution.view.CrystalActivity
import com.library.zomato.ordering.crystalrevolution.view.CrystalBottomSheetFragment
import com.library.zomato.ordering.R
import com.zomato.library.payments.webview.PaymentWebviewActivity
import com.zomato.ui.android.buttons.NewTipToggle
import com.zomato.ui.android.buttons.TipToggle
import com.zomato.ui.lib.atom.ZButton
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import start.StandIn
import start.StartedApp
import java.io.File
import java.net.URLDecoder

/**
 * Tipping the rider from the tracking screen: a picked amount opens the tip sheet, priced by the
 * server with the user's preferred payment; amounts picked in the sheet add up, and paying sends
 * the tip to the server and opens the payment kit's gateway with the checkout the server gives.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartedApp::class, qualifiers = "h1200dp")
class TipRiderTest {

    /**
     * A getter, so every use reads StartedApp.server at that moment.
     */
    private val server get() = StartedApp.server

    @After
    fun tearDown() = server.stop()

    private fun views(v: View): List<View> =
        if (v is ViewGroup) listOf(v) + (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else listOf(v)

    private fun texts(root: View) = views(root).filter { it is TextView && it.isShown }.map { (it as TextView).text.toString() }

    /**
     * Bodies are decoded so they can be compared as plain key=value text.
     */
    private fun bodies(path: String) = server.received().filter { it.path == path }.map { URLDecoder.decode(it.body, "UTF-8") }

    /** Opens the order's tracking screen as the app does and taps one of the tip snippet's amounts (or its button). */
    private fun openTrackingAndPick(amount: String): CrystalActivity {
        AppSettings.setString("access_token", "token")
        server.answerFirstFrom(File("stubs/server/data/rider_tip"))
        // A plain activity acts as the caller, so launch has something to start from and its
        // started intent can be read.
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        CrystalActivity.launch(from, "TAB-4004")
        val screen = Robolectric.buildActivity(CrystalActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        StandIn.settle()
        assertTrue(texts(screen.window.decorView).toString(), texts(screen.window.decorView).contains("Tip your delivery partner"))
        // Matches a NewTipToggle or ZButton that has a descendant text equal to the label, so "Add
        // a tip" finds the button and amounts find toggles; first throws if nothing matches.
        views(screen.window.decorView).first { (it is NewTipToggle || it is ZButton) && views(it).any { t -> t is TextView && t.text.toString() == amount } }.performClick()
        StandIn.settle()
        return screen
    }

    // The tip sheet opens from the tracking screen's snippets sheet.
    private fun tipSheet(screen: CrystalActivity) = screen.supportFragmentManager.findFragmentByTag("CrystalFragment")!!
        .childFragmentManager.fragments.filterIsInstance<CrystalBottomSheetFragment>().single()
        .childFragmentManager.findFragmentByTag("TipsCartBottomSheet") as TipsCartBottomSheet?

    @Test
    fun aPickedTipIsPricedAddedToAndPaidThroughTheGateway() {
        val screen = openTrackingAndPick("₹30")
        val sheet = tipSheet(screen)!!
        // Picking ₹30 prices the tip once, for the tab, with tip_amount 30.0.
        assertEquals(listOf("tab_id=TAB-4004&tip_amount=30.0"), bodies("/order/tip_call.json"))
        assertTrue(texts(sheet.contentView).toString(),
            texts(sheet.contentView).containsAll(listOf("Thank your delivery partner", "₹30", "HDFC Bank", "Pay ₹30 with Netbanking")))

        // Amounts in the sheet add to the tip.
        views(sheet.contentView).first { it is TipToggle && views(it).any { t -> t is TextView && t.text.toString() == "+ ₹20" } }.performClick()
        // Worked numbers: 30 + 20 = 50, and both the amount and the pay label change to it.
        assertTrue(texts(sheet.contentView).toString(), texts(sheet.contentView).containsAll(listOf("₹50", "Pay ₹50 with Netbanking")))

        sheet.contentView.findViewById<View>(R.id.proceed_button)!!.performClick()
        StandIn.settle()
        // The payment sends the method's type and id, the service and the 50.0 total as a single
        // request.
        assertEquals(listOf("payment_method_type=netbanking&service_type=DELIVERY&tab_id=TAB-4004&payment_method_id=7&tip_amount=50.0"),
            bodies("/ztip/payment"))
        val gateway = shadowOf(screen).nextStartedActivity
        assertEquals(PaymentWebviewActivity::class.java.name, gateway.component!!.className)
        // The gateway gets the checkout URL from the server's payment answer.
        assertEquals("http://127.0.0.1/pay/TIP-TRK-1", gateway.getStringExtra("checkout_url"))
    }

    @Test
    fun aTipPaymentThatCannotReachTheServerShowsAnErrorAndStopsLoading() {
        val screen = openTrackingAndPick("₹30")
        val sheet = tipSheet(screen)!!
        // The server is stopped before paying, so the payment call cannot get through.
        server.stop()
        sheet.contentView.findViewById<View>(R.id.proceed_button)!!.performClick()
        StandIn.settle()
        assertEquals("Something went wrong", ShadowToast.getTextOfLatestToast())
        // The overlay going GONE shows that loading stopped after the failure.
        assertEquals(View.GONE, sheet.contentView.findViewById<View>(R.id.overlay_viewholder)!!.visibility)
    }

    @Test
    fun aTipTheServerDoesNotPriceClosesTheSheetWithAnError() {
        // Loaded before openTrackingAndPick adds its own answers.
        server.answerFirstFrom(File("stubs/server/data/tip_not_priced"))
        val screen = openTrackingAndPick("₹20")
        assertEquals(listOf("tab_id=TAB-4004&tip_amount=20.0"), bodies("/order/tip_call.json"))
        assertEquals("Something went wrong", ShadowToast.getTextOfLatestToast())
        // No sheet remains under its tag, and no payment was attempted.
        assertNull(tipSheet(screen))
        assertTrue(bodies("/ztip/payment").isEmpty())
    }

    @Test
    fun theTipButtonOpensTheSheetWithTheServersDefaultTip() {
        val screen = openTrackingAndPick("Add a tip")
        // The button prices a tip of 0.0, and the sheet then shows the server's default of 30.
        assertEquals(listOf("tab_id=TAB-4004&tip_amount=0.0"), bodies("/order/tip_call.json"))
        assertTrue(texts(tipSheet(screen)!!.contentView).containsAll(listOf("₹30", "Pay ₹30 with Netbanking")))
    }
}
