/*
 * Drives the wallet top-up screens end to end under Robolectric. The first test opens
 * TopUpWalletActivity with a wallet and a recharge amount. It submits a typed amount that is too
 * small, then a tile amount, and checks the requests recorded by the server from kitStandIn(). The
 * second test routes a paytm wallet through checkWalletPayment and opens the recharge page it
 * returns. Every action is followed by StandIn.settle() before its effects are asserted.
 */
package payments.zomato.paymentkit

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import payments.zomato.baseui.molecules.inputfields.PaymentsTextInputField
import payments.zomato.paymentkit.common.PaymentsFragmentContainerActivity
import payments.zomato.paymentkit.paymentszomato.model.PaymentRequest
import payments.zomato.paymentkit.paymentszomato.sdk.PaymentProviders
import payments.zomato.paymentkit.topupwallet.view.TopUpWalletActivity
import payments.zomato.paymentkit.wallets.ZWallet
import start.StandIn

/**
 * Topping up a wallet: the user's default method from the stand-in is shown, an amount under the
 * minimum is refused on the spot, and a good one is ordered, paid and completed. Other wallets are
 * recharged on the kit's recharge page.
 */
@RunWith(RobolectricTestRunner::class)
class TopUpWalletScreenTest {

    @Test
    fun amountUnderTheMinimumIsRefusedAndATileAmountIsAdded() {
        val server = kitStandIn()
        // wallet_id 77 is expected later in the body of the first order request.
        val wallet = ZWallet().apply { wallet_id = 77 }
        val intent = Intent(RuntimeEnvironment.getApplication(), TopUpWalletActivity::class.java)
            .putExtra("wallet", wallet).putExtra("recharge_amount", 149.2)
        // setup() takes the activity through create, start and resume before the view assertions.
        val screen = Robolectric.buildActivity(TopUpWalletActivity::class.java, intent).setup().get()
        StandIn.settle()
        assertEquals("asha@okbank", screen.findViewById<TextView>(R.id.PaymentMethodButtonName).text.toString())
        val submit = screen.findViewById<View>(R.id.TopUpSubmitButton)

        // The amount 20 is below the minimum. The refusal must show the mismatch toast, send no
        // request and keep the screen open.
        screen.findViewById<PaymentsTextInputField>(R.id.TopUpAmountField).editText!!.setText("20")
        // The request count before submitting separates the requests this submit sends from the
        // earlier ones.
        val sent = server.received().size
        submit.performClick()
        StandIn.settle()
        assertEquals(screen.getString(R.string.renamedamount_mismatch), ShadowToast.getTextOfLatestToast())
        assertEquals(sent, server.received().size)
        assertFalse(screen.isFinishing)

        // The second tile sets the amount that the body check below expects to be 500.
        screen.findViewById<View>(R.id.TopUpSecondTileButton).performClick()
        submit.performClick()
        StandIn.settle()
        // Only the last path segment is compared, so the order of the three calls is what is
        // checked: initiate, pay, complete.
        val paths = server.received().drop(sent).map { it.path.substringAfterLast('/') }
        assertEquals(listOf("initiate_recharge_order", "make_payment", "complete_recharge_order"), paths)
        // The first new request is form-encoded and begins with the tile amount, followed by the
        // wallet id.
        assertTrue(server.received()[sent].body.startsWith("amount=500&wallet_id=77"))
        // A completed recharge returns RESULT_OK and closes the screen.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun rechargePageOfAWalletWithoutAMaxRechargeAmountTakesATileTap() {
        // max_recharge_amount is explicitly null, which is the case this test exercises.
        val wallet = Gson().fromJson("""{"wallet_id": 71, "type": "paytm", "wallet_type": "paytm", "display_text": "Paytm",
            "currency": "INR", "recharge_available": 1, "max_recharge_amount": null}""", ZWallet::class.java)
        val request = PaymentRequest(orderId = "9", amount = "250", serviceType = "food", countryId = "1")
        // The redirect intent from checkWalletPayment is launched directly as the container
        // activity.
        val intent = PaymentProviders.paymentProviders.checkWalletPayment(RuntimeEnvironment.getApplication(), wallet, request).redirect!!.intent
        val screen = Robolectric.buildActivity(PaymentsFragmentContainerActivity::class.java, intent).setup().get()
        StandIn.settle()

        // Tapping the first tile must not close the page. The description keeps the minimum of
        // 250.00, and the amount field stays empty.
        screen.findViewById<LinearLayout>(R.id.renamedwallet_recharge_add_amount_layout).getChildAt(0).performClick()
        StandIn.settle()
        assertFalse(screen.isFinishing)
        assertEquals("Min recharge amount INR250.00", screen.findViewById<TextView>(R.id.renamedwallet_recharge_page_desc).text.toString())
        assertEquals("", screen.findViewById<PaymentsTextInputField>(R.id.renamedwallet_recharge_amount).editText!!.text.toString())
    }
}
