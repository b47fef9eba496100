/*
 * Checks, under Robolectric, rules the payment kit applies to pending transactions, short wallets,
 * recharge amounts with credits, status polling and OTP length. Each test builds its input either
 * from JSON through Gson or directly, calls the kit, and asserts on the intent, flag, parameter
 * map or LiveData value that comes back. The shared request for an amount of 250 is the figure
 * against which wallet balances and credits are measured.
 */
package payments.zomato.paymentkit

import android.os.Bundle
import android.os.Looper
import com.google.gson.Gson
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import payments.zomato.network.ApiCallback
import payments.zomato.paymentkit.banks.ZBank
import payments.zomato.paymentkit.cards.ZCard
import payments.zomato.paymentkit.common.PaymentsFragmentContainerActivity
import payments.zomato.paymentkit.models.transaction.TransactionResponse
import payments.zomato.paymentkit.models.verifyPayment.VerifyPaymentResponse.VerifyPaymentResponseContainer
import payments.zomato.paymentkit.nativeotp.viewmodel2.OtpViewModel
import payments.zomato.paymentkit.paymentmethods.model.data.PaymentMethodType
import payments.zomato.paymentkit.paymentszomato.model.PaymentRequest
import payments.zomato.paymentkit.paymentszomato.sdk.PaymentProviders
import payments.zomato.paymentkit.routing.dispatch.FlowDispatcher
import payments.zomato.paymentkit.topupwallet.view.TopUpWalletActivity
import payments.zomato.paymentkit.verification.data.InitModel
import payments.zomato.paymentkit.verification.data.PaymentStatusFetcher
import payments.zomato.paymentkit.verification.data.PaymentStatusPoller
import payments.zomato.paymentkit.wallets.ZWallet
import retrofit2.Response

/**
 * Rules the payment screens rest on: which page a pending payment opens, when a wallet must be
 * recharged first, how a verification ends, and what counts as a bank code.
 */
@RunWith(RobolectricTestRunner::class)
class PaymentFlowRulesTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * The amount "250" is the base of the recharge figures below: a balance of 100 leaves 150 to
     * top up.
     */
    private val request = PaymentRequest(orderId = "9", amount = "250", serviceType = "food", countryId = "1")

    /**
     * Builds a TransactionResponse from a status and a raw JSON object, resolves it through
     * FlowDispatcher and returns the intent's "handle" extra with its "page_data" bundle. The
     * transaction text is spliced in unquoted, so callers must pass a JSON object literal.
     */
    private fun pageFor(status: String, transaction: String): Pair<String?, Bundle?> {
        val answer = Gson().fromJson("""{"status": "$status", "transaction": $transaction}""", TransactionResponse::class.java)
        val intent = FlowDispatcher(app, answer, request).resolveIntent()
        return intent.getStringExtra("handle") to intent.getBundleExtra("page_data")
    }

    /**
     * Returns true only when block throws a RuntimeException. An Error such as AssertionError is
     * not caught and still fails the test.
     */
    private fun fails(block: () -> Unit) = try { block(); false } catch (e: RuntimeException) { true }

    @Test
    fun pendingPaymentWithoutAFlowTypeFallsBackOnWhatItCarries() {
        // There is no flow_type here, and both checkout_url and auth_type_otp are present. The
        // redirection page is chosen, so the URL takes precedence over OTP.
        val (bank, bankData) = pageFor("pending", """{"track_id": "T1", "checkout_url": "http://127.0.0.1/bank", "auth_type_otp": 1}""")
        assertEquals("page_redirection", bank)
        assertEquals("http://127.0.0.1/bank", bankData!!.getString("checkout_url"))
        // Without a checkout_url, auth_type_otp 1 selects the OTP page, and the JSON integer 1
        // arrives in page_data as the boolean true.
        val (otp, otpData) = pageFor("pending", """{"track_id": "T1", "auth_type_otp": 1, "otp_message": "Code sent to 98xxx"}""")
        assertEquals("page_otp_verification", otp)
        assertTrue(otpData!!.getBoolean("auth_type_otp"))
        assertEquals("Code sent to 98xxx", otpData.getString("otp_message"))
        // A pending answer carrying only a track_id has no page to open, so resolveIntent throws.
        // A "success" status throws even when it names a flow_type.
        assertTrue(fails { pageFor("pending", """{"track_id": "T1"}""") })
        assertTrue(fails { pageFor("success", """{"track_id": "T1", "flow_type": "native_otp"}""") })
    }

    @Test
    fun walletShortOfTheAmountIsSentToRechargeFirst() {
        fun wallet(type: String, balance: Double, rechargeable: Int = 1) =
            ZWallet().apply { this.type = type; this.balance = balance; rechargeAvailable = rechargeable }
        // A balance of 100 against 250 leaves the wallet inactive. It is redirected to
        // TopUpWalletActivity with recharge_amount 250 − 100 = 150.
        val short = PaymentProviders.paymentProviders.checkWalletPayment(app, wallet("topup_wallet", 100.0), request)
        assertFalse(short.active)
        val topUp = short.redirect!!.intent
        assertEquals(TopUpWalletActivity::class.java.name, topUp.component!!.className)
        assertEquals(150.0, topUp.getDoubleExtra("recharge_amount", 0.0), 0.001)
        // A paytm wallet short of the amount goes to the fragment container instead, with the
        // ExternalWalletRechargeFragment flag set.
        val paytm = PaymentProviders.paymentProviders.checkWalletPayment(app, wallet("paytm", 0.0), request).redirect!!.intent
        assertEquals(PaymentsFragmentContainerActivity::class.java.name, paytm.component!!.className)
        assertTrue(paytm.getBooleanExtra("ExternalWalletRechargeFragment", false))

        // A balance of 300 covers 250, so the wallet stays active. With rechargeAvailable 0 a
        // short wallet also stays active, because it cannot be sent to recharge.
        assertTrue(PaymentProviders.paymentProviders.checkWalletPayment(app, wallet("topup_wallet", 300.0), request).active)
        assertTrue(PaymentProviders.paymentProviders.checkWalletPayment(app, wallet("topup_wallet", 100.0, rechargeable = 0), request).active)
    }

    @Test
    fun rechargeAmountOfAPaymentWithCreditsIsExact() {
        // 250.30 − 100.10 must come out as the string "150.2", with no trailing digits. The card
        // params and the bank params are held to the same figure.
        val withCredits = PaymentRequest(orderId = "9", amount = "250.30", credits = "100.10", serviceType = "food", countryId = "1")
        assertEquals("150.2", PaymentProviders.paymentProviders.buildCardParams(withCredits, ZCard())["recharge_amount"])
        // The bank path first turns a ZBank of type BANK into an instrument through
        // toBankInstrument2 before building its params.
        val bank = PaymentProviders.paymentProviders.toBankInstrument2(ZBank(PaymentMethodType.BANK))
        assertEquals("150.2", PaymentProviders.paymentProviders.buildBankParams(withCredits, bank)["recharge_amount"])
    }

    @Test
    fun verificationEndsOnTheServersVerdictOrWhenTheScreenExpires() {
        // This fetcher calls back synchronously, so one refreshStatus settles the outcome. A
        // status of " FAILED", with its leading space, still ends as status 1 and a false comm
        // model carrying the server's message.
        val declined = PaymentStatusPoller(answering("""{"response": {"status": " FAILED", "message": "Declined by bank"}}"""), InitModel("T1", "")).apply { refreshStatus() }
        assertEquals(1, declined.getStatusLiveData().value)
        assertFalse(declined.buildCommModel().status)
        assertEquals("Declined by bank", declined.buildCommModel().message)

        // no answer yet: an expiring screen gives up after its 150 seconds
        val waiting = PaymentStatusPoller(object : PaymentStatusFetcher {
            // This fetcher never calls back, so only the screen's expiry can end the wait.
            override fun fetchPaymentStatus(trackId: String, retryCount: Int, apiCallback: ApiCallback<VerifyPaymentResponseContainer>) {}
        }, InitModel("T2", "", shouldExpireScreen = true))
        waiting.refreshStatus()
        // At 149 seconds the status is still 2, which is the waiting value.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(149))
        assertEquals(2, waiting.getStatusLiveData().value)
        // Past 150 seconds the status becomes 1, the same value a declined payment produced above.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(1, waiting.getStatusLiveData().value)
    }

    /**
     * Wraps fixed JSON in a fetcher that immediately reports Response.success to the callback,
     * passing a null call.
     */
    private fun answering(json: String) = object : PaymentStatusFetcher {
        override fun fetchPaymentStatus(trackId: String, retryCount: Int, apiCallback: ApiCallback<VerifyPaymentResponseContainer>) {
            apiCallback.onResponse(null, Response.success(Gson().fromJson(json, VerifyPaymentResponseContainer::class.java)))
        }
    }

    @Test
    fun bankCodeHasSixToTenCharacters() {
        val otp = OtpViewModel()
        // Lengths 5, 6, 10 and 11 map to false, true, true, false, so both bounds, 6 and 10, are
        // inclusive. Each result is read from otpValid right after validateOtp.
        assertEquals(listOf(false, true, true, false), listOf("12345", "123456", "1234567890", "12345678901").map {
            otp.validateOtp(it)
            otp.otpValid.value
        })
    }
}
