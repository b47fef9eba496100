/*
 * Drives the add-card activity under Robolectric against a StandInServer that serves the files
 * under stubs/server/data. Each test points the kit's globals at that server, builds and sets up
 * the activity, and calls StandIn.settle. It then types a card number and reads either the inline
 * error view or the latest toast.
 */
package payments.zomato.paymentkit

import android.view.View
import android.widget.EditText
import android.widget.TextView
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import payments.zomato.clientbridge.TokenFetcher
import payments.zomato.network.client.RetrofitProvider
import payments.zomato.paymentkit.cards.addcard.ZomatoAddCardActivity
import payments.zomato.paymentkit.common.PaymentsGlobalStore
import server.StandInServer
import start.StandIn

/** The add-card screen, with the card rules from the servers' stand-in: a number failing the Luhn check is refused. */
@RunWith(RobolectricTestRunner::class)
class AddCardScreenTest {

    @Test
    fun refusedCardNumberShowsTheErrorAndAGoodOneClearsIt() {
        // The kit keeps its first API service for the whole run, so the stand-in stays up.
        val server = StandInServer(File("stubs/server/data")).start()
        run {
            // Globals must be set before the activity is built, because the screen's requests go
            // through this Retrofit at the server's payments/ path.
            PaymentsGlobalStore.initializeGlobals(RetrofitProvider.getRetrofit(server.url() + "payments/"), object : TokenFetcher() {
                override fun doInBackground(): String? = "token"
            }, "1", "token", "food", null)
            val screen = Robolectric.buildActivity(ZomatoAddCardActivity::class.java).setup().get()
            StandIn.settle()
            val number = screen.findViewById<EditText>(R.id.add_card_number)
            val error = screen.findViewById<TextView>(R.id.add_card_number_error)

            // For 4111111111111111 the Luhn sum is 30: the leading 4 doubled gives 8, seven
            // doubled 1s give 14, and eight plain 1s give 8. That is a multiple of 10. Ending in 2
            // makes the sum 31, so this number is refused.
            number.setText("4111111111111112")
            assertEquals(View.VISIBLE, error.visibility)
            assertEquals(screen.getString(R.string.payments_invalid_card_number), error.text.toString())

            number.setText("4111111111111111")
            // Correcting the number hides the error again rather than leaving it from the last
            // check.
            assertEquals(View.GONE, error.visibility)
        }
    }

    @Test
    fun savingWithoutAnExpiryShowsTheError() {
        val server = StandInServer(File("stubs/server/data")).start()
        PaymentsGlobalStore.initializeGlobals(RetrofitProvider.getRetrofit(server.url() + "payments/"), object : TokenFetcher() {
            override fun doInBackground(): String? = "token"
        }, "1", "token", "food", null)
        val screen = Robolectric.buildActivity(ZomatoAddCardActivity::class.java).setup().get()
        StandIn.settle()
        screen.findViewById<EditText>(R.id.add_card_number).setText("4111111111111111")
        // No expiry was typed, so saving is expected to end in the generic error toast rather than
        // an inline error.
        screen.findViewById<View>(R.id.add_card_save).performClick()
        assertEquals(screen.getString(R.string.renamedsomething_went_wrong_generic), ShadowToast.getTextOfLatestToast())
    }
}
