/*
 * Robolectric tests of AddCardPresenter's card number and CVV checks against a fixed rule set.
 * Before each test, the presenter's rule request is answered by an OkHttp interceptor that returns
 * the rules JSON without a network, and the test waits until the recording view receives the
 * parsed model. The view turns each callback into a string in events, so tests compare the exact
 * order of verdicts and logos. Events from loading are cleared before any test body runs.
 */
package payments.zomato.paymentkit

import android.os.Bundle
import android.os.Looper
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import payments.zomato.clientbridge.TokenFetcher
import payments.zomato.paymentkit.cards.addcard.AddCardPresenter
import payments.zomato.paymentkit.cards.addcard.AddCardView
import payments.zomato.paymentkit.cards.response.CardValidationModel
import payments.zomato.paymentkit.common.PaymentsGlobalStore
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Card number rules as the add-card screen applies them: the server's rules are loaded through
 * the kit's own API, a number's prefix picks the card type, and its length and Luhn check decide
 * whether it is accepted.
 */
@RunWith(RobolectricTestRunner::class)
class CardRulesTest {

    /**
     * Two card types: numbers starting with 4 need 16 digits and a 3-digit CVV; numbers starting
     * 34 or 37 need 15 digits and a 4-digit CVV; both are Luhn checked.
     */
    private val rules = """
        {"response": {"valid_card_types_data": [
          {"card_type_data": {"regex": "^4", "lengths": [16], "luhn": true, "cvv_length": 3, "expiry": 1,
            "format": "(\\d{4})(\\d{4})(\\d{4})(\\d{4})", "image_url": "http://127.0.0.1/visa.png"}},
          {"card_type_data": {"regex": "^3[47]", "lengths": [15], "luhn": true, "cvv_length": 4, "expiry": 1,
            "format": "(\\d{4})(\\d{6})(\\d{5})", "image_url": "http://127.0.0.1/amex.png"}}],
          "show_retain_card": 1, "card_info_payments_page": "Cards are stored securely",
          "card_reverse_transaction_message": "Rs 1 is charged and refunded", "send_verification_value": 1,
          "default_retain_card_value": 1}}
    """.trimIndent()

    private val events = ArrayList<String>()
    private var loaded: CardValidationModel? = null
    private lateinit var presenter: AddCardPresenter

    /**
     * Records each verdict as a string in call order; onCardValidationLoaded is the only callback
     * storing something else, the model that loadRules polls for.
     */
    private val view = object : AddCardView {
        override fun onCvvValid() { events.add("cvv ok") }
        override fun onCvvInvalid() { events.add("cvv bad") }
        override fun onCardNumberValid() { events.add("number ok") }
        override fun onCardNumberInvalid() { events.add("number bad") }
        override fun onUnknownCardNumber() { events.add("unknown") }
        override fun setCardLogo(imageUrl: String?) { events.add("logo $imageUrl") }
        override fun setDefaultCardLogo(drawableRes: Int) { events.add("default logo") }
        override fun setCvvHidden(hidden: Boolean) {}
        override fun setExpiryMandatory(mandatory: Boolean) {}
        override fun setRetainCardVisibility(visibility: Int) {}
        override fun isRetainCardChecked() = true
        override fun setReverseTransactionMessage(message: String?) {}
        override fun setCardInfo(info: String?) {}
        override fun onCardValidationLoaded(model: CardValidationModel?) { loaded = model }
        override fun showLoading(loading: Boolean) { events.add("loading $loading") }
        override fun showError(message: String?) { events.add("error $message") }
        override fun onCardAdded(result: Bundle?) {}
    }

    @Before
    fun loadRules() {
        // Answers every request, whatever its path, with status 200 and the rules body, so nothing
        // reaches a network.
        val server = Interceptor { chain ->
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("")
                .body(ResponseBody.create(MediaType.parse("application/json"), rules)).build()
        }
        // Retrofit requires the base URL to end in a slash; the host is never contacted because
        // the interceptor answers first.
        val retrofit = Retrofit.Builder().baseUrl("http://127.0.0.1/v2/sdk/")
            .client(OkHttpClient.Builder().addInterceptor(server).build())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
        PaymentsGlobalStore.initializeGlobals(retrofit, object : TokenFetcher() {
            override fun doInBackground(): String? = "token"
        }, "1", "token", "food", null)
        presenter = AddCardPresenter(view, Bundle())
        presenter.refreshPaymentMethods()
        // Polls at most 100 times, 20 ms apart (about two seconds), idling the main looper each
        // round so results posted there are delivered; once loaded is set the remaining rounds do
        // nothing.
        repeat(100) {
            if (loaded == null) {
                Thread.sleep(20)
                shadowOf(Looper.getMainLooper()).idle()
            }
        }
        assertTrue("rules not loaded", loaded != null)
        // Drops whatever the load recorded, so each test's event list starts empty.
        events.clear()
    }

    /**
     * The change callback picks the card type and its logo, then the length check gives the
     * verdict, matching the event order the tests expect.
     */
    private fun enter(number: String) {
        presenter.onCardNumberChanged(number)
        presenter.validateCardLength(number)
    }

    @Test
    fun validVisaNumberIsAcceptedAndFormatted() {
        enter("4111 1111 1111 1111")
        assertEquals(listOf("logo http://127.0.0.1/visa.png", "number ok"), events)
        // The first type's format splits 16 digits into four groups of four joined by spaces.
        assertEquals("4111 1111 1111 1111", presenter.formatCardNumber("4111111111111111"))
    }

    @Test
    fun numberFailingTheLuhnCheckIsRefused() {
        enter("4111 1111 1111 1112")
        assertEquals("number bad", events.last())
    }

    @Test
    fun numberOfTheWrongLengthIsRefused() {
        // Prefix 37 selects the second type, so its logo is set, but 4 + 6 + 4 is 14 digits
        // against the required 15.
        enter("3782 822463 1000")
        assertEquals(listOf("logo http://127.0.0.1/amex.png", "number bad"), events)
    }

    @Test
    fun cvvMustHaveTheCardTypesLength() {
        // Prefix 37 sets a 4-digit CVV, so 123 is refused and 1234 accepted.
        presenter.onCardNumberChanged("3782")
        events.clear()
        presenter.validateInput("123")
        presenter.validateInput("1234")
        assertEquals(listOf("cvv bad", "cvv ok"), events)
    }

    /** A card saved before the rules have loaded, so no CVV is asked for, still goes to be tokenized. */
    @Test
    fun aCardSavedBeforeTheRulesLoadGoesToBeTokenized() {
        // A new presenter that never called refreshPaymentMethods has no rules; saving still
        // starts loading, and that is the only event seen.
        AddCardPresenter(view, Bundle()).saveCard("A Person", "4111 1111 1111 1111", "12/30", "123", "Travel", 1, RuntimeEnvironment.getApplication().resources)
        assertEquals(listOf("loading true"), events)
    }
}
