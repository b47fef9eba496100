/*
 * Tests AddCardPresenter and CardManager with a fake CardRepository and an AddCardView that
 * records what it is told. The repository hands back one card rule set parsed from JSON, and the
 * view writes each outcome that matters into events in call order. Each presenter comes from
 * presenter(), which calls loadCardDetails first so the rules are in place before any number is
 * checked. The flow tests start the add-card activity through CardManager, post results on the
 * add-card LiveData and idle the main looper so the host callback runs.
 */
package com.library.zomato.zcardkit

import android.app.Activity
import android.os.Bundle
import android.os.Looper
import com.google.gson.Gson
import com.library.zomato.zcardkit.callbacks.AddCardView
import com.library.zomato.zcardkit.callbacks.CardCallbacks
import com.library.zomato.zcardkit.models.CardAddModel
import com.library.zomato.zcardkit.models.ZomatoTransaction
import com.library.zomato.zcardkit.models.events.CardAddLiveDataModel
import com.library.zomato.zcardkit.network.requests.CardTokenizeRequest
import com.library.zomato.zcardkit.network.responses.CardValidationModel
import com.library.zomato.zcardkit.presenter.AddCardPresenter
import com.library.zomato.zcardkit.views.activities.ZomatoAddCardActivity
import com.zomato.commons.helpers.ResourceUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import payments.zomato.paymentkit.cards.request.ZomatoCard

/**
 * The card kit's add-card rules: the server's card types pick a number's type, its format and
 * whether its length and Luhn check pass; a card that can't be tokenized is reported to the host
 * once the retries run out, and the host's callback hears final results once.
 */
@RunWith(RobolectricTestRunner::class)
class AddCardRulesTest {

    /**
     * One card type: numbers starting with 4, exactly 16 digits, Luhn-checked and formatted as
     * four groups of four, with an icon URL that the view receives when a number matches.
     */
    private val rules = Gson().fromJson("""
        {"valid_card_types_data": [{"card_type_data": {"regex": "^4", "lengths": [16], "luhn": true,
          "cvv_length": 3, "expiry": 1, "format": "(\\d{4})(\\d{4})(\\d{4})(\\d{4})",
          "image_url": "http://127.0.0.1/visa.png"}}],
         "show_retain_card": 1, "card_info_payments_page": "Cards are stored securely",
         "card_reverse_transaction_message": "Rs 1 is charged and refunded",
         "send_verification_value": 1, "default_retain_card_value": 1}
    """, CardValidationModel::class.java)

    /**
     * Ordered log of the view calls these tests care about, compared as whole lists.
     */
    private val events = ArrayList<String>()
    /**
     * Counts tokenize attempts so the number of retries can be checked.
     */
    private var tokenizeCalls = 0

    private val repository = object : CardRepository("food") {
        // Answers at once on the calling thread, so the rules are set before loadCardDetails
        // returns.
        override fun validateCard(countryId: String?, source: String?, userId: String?, callback: CardCallbacks.ResponseCallback) =
            callback.onResponse(rules)

        // Every attempt fails with the same message, which makes the presenter go through all its
        // retries.
        override fun tokenizeCard(request: CardTokenizeRequest, callback: CardCallbacks.ResultCallback) {
            tokenizeCalls++
            callback.onFailure("timeout")
        }
    }

    private val view = object : AddCardView {
        override fun setRetainCardVisibility(visibility: Int) {}
        // Always true, so submitCard sees the retain-card box ticked.
        override fun isRetainCardChecked() = true
        override fun showError2(error: String?) { events.add("error $error") }
        override fun setCardName(cardName: String?) {}
        override fun setLoading(loading: Boolean) {}
        override fun showCardDetails(cardValidation: CardValidationModel?) {}
        override fun setCvvRequired(cvvRequired: Boolean) {}
        override fun showCardNotSupported() { events.add("not supported") }
        override fun setDefaultCardIcon(iconRes: Int) { events.add("default icon") }
        override fun setCvvEnabled(enabled: Boolean) {}
        override fun showCardSubtitle(subtitle: String?) {}
        override fun showFieldValid() {}
        override fun showInvalidCardNumber() { events.add("invalid") }
        override fun showValidCardNumber() { events.add("valid") }
        override fun finishWithResult() { events.add("finished") }
        override fun setCardTypeIcon(imageUrl: String?) { events.add("icon $imageUrl") }
        override fun showCardNumberTooShort() {}
    }

    @Before
    fun setUp() {
        ResourceUtils.setThemeContext(RuntimeEnvironment.getApplication(), R.style.Theme_AppCompat)
    }

    /**
     * The fake repository ignores the country, source and user arguments and always returns the
     * rules above.
     */
    private fun presenter() = AddCardPresenter(view, Bundle(), repository).apply { loadCardDetails("1", "food", "7") }

    @Test
    fun numbersAreTypedFormattedAndChecked() {
        val presenter = presenter()
        // A prefix starting with 4 matches the regex, so the type icon event is logged first.
        presenter.updateCardType("4111")
        // The sixteen digits are split by the format's four groups and joined with spaces.
        assertEquals("4111 1111 1111 1111", presenter.formatCardNumber("4111111111111111"))
        assertTrue(presenter.isCardNumberComplete("4111 1111 1111 1111"))
        // Right length and a passing Luhn sum, so this check is logged as valid.
        presenter.validateCardLength("4111 1111 1111 1111")
        // one digit off: the Luhn check refuses it
        presenter.validateCardLength("4111 1111 1111 1112")
        // right digits, too few of them
        presenter.validateCardLength("4111 1111 1111 1")
        // 9999 matches no regex, so the view gets the default icon and then the not-supported
        // message, in that order.
        presenter.updateCardType("9999")
        assertEquals(listOf("icon http://127.0.0.1/visa.png", "valid", "invalid", "invalid", "default icon", "not supported"), events)
    }

    @Test
    fun aCardThatCannotBeTokenizedIsReportedAfterTheRetries() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val results = ArrayList<String>()
        // Registers the host callback, and starts the add-card screen from host, as the next
        // assertion checks.
        CardManager.getInstance("food").addCard(host, CardAddModel("vault", 0), Bundle(), object : CardCallbacks.CardActionCallback {
            override fun onCardResult(requestCode: Int, card: ZomatoCard) { results.add("card ${card.cardName}") }
            override fun onCardUpdate(card: ZomatoCard) { results.add("update ${card.cardName}") }
            override fun onTransactionResult(transaction: ZomatoTransaction) { results.add("transaction") }
            override fun onMessage(message: String) { results.add("message $message") }
            override fun onFailure(message: String) { results.add("failure $message") }
        })
        assertEquals(ZomatoAddCardActivity::class.java.name, shadowOf(host).nextStartedActivity.component?.className)

        // Submitted through a presenter whose repository fails every tokenize call.
        presenter().submitCard("A Person", "4111 1111 1111 1111", "12/30", "123", "Travel", 1)
        // Three calls in all: the first attempt and two retries.
        assertEquals(3, tokenizeCalls)
        // Only one error reaches the view, the generic message shown after the last retry.
        assertEquals(listOf("error " + host.getString(R.string.something_went_wrong_generic)), events.filter { it.startsWith("error") })

        // a failure leaves the host listening; the saved card ends the flow and later results are dropped
        val card = ZomatoCard().apply { cardName = "Travel" }
        // A 400 result with a text reaches the host as onFailure and does not end the flow.
        CardManager.getAddCardLiveData()!!.value = CardAddLiveDataModel(400, "declined")
        // A 200 result with a card reaches onCardResult and ends the flow.
        CardManager.getAddCardLiveData()!!.value = CardAddLiveDataModel(200, card)
        // This result arrives after the flow has ended, so no onCardUpdate is expected for it.
        CardManager.getAddCardLiveData()!!.value = CardAddLiveDataModel(210, card)
        // LiveData calls its observers on the main thread; idling it delivers the posted values
        // before the check.
        shadowOf(Looper.getMainLooper()).idle()
        // The first entry is the tokenize failure, passed to the host as a message before any of
        // the posted results.
        assertEquals(listOf("message " + host.getString(R.string.something_went_wrong_generic), "failure declined", "card Travel"), results)
    }

    /** The card rules never load (their fetch fails), and the card is tokenized: it is handed back to the host unsaved and the screen closes. */
    @Test
    fun aTokenizedCardIsHandedBackWhenTheRulesFailToLoad() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val results = ArrayList<String>()
        CardManager.getInstance("food").addCard(host, CardAddModel("vault", 0), Bundle(), object : CardCallbacks.CardActionCallback {
            override fun onCardResult(requestCode: Int, card: ZomatoCard) {}
            override fun onCardUpdate(card: ZomatoCard) { results.add("card ${card.cardName} ${card.cardToken}") }
            override fun onTransactionResult(transaction: ZomatoTransaction) {}
            override fun onMessage(message: String) {}
            override fun onFailure(message: String) { results.add("failure $message") }
        })
        // Here the rules fetch fails while tokenizing succeeds with the token tok-1.
        val noRules = object : CardRepository("food") {
            override fun validateCard(countryId: String?, source: String?, userId: String?, callback: CardCallbacks.ResponseCallback) =
                callback.onError("timeout")

            override fun tokenizeCard(request: CardTokenizeRequest, callback: CardCallbacks.ResultCallback) = callback.onSuccess("tok-1")
        }

        // With no rules loaded the number is still submitted; the tokenized card comes back
        // through onCardUpdate with its token.
        AddCardPresenter(view, Bundle(), noRules).apply { loadCardDetails("1", "food", "7") }
            .submitCard("A Person", "4111 1111 1111 1111", "12/30", "123", "Travel", 1)
        shadowOf(Looper.getMainLooper()).idle()
        // Only finished is logged: no error or validity event is raised while the rules are
        // missing.
        assertEquals(listOf("finished"), events)
        assertEquals(listOf("card Travel tok-1"), results)
    }
}
