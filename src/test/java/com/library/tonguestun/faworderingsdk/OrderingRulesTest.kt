/*
 * Checks the ordering logic directly, without a served API. FawHost is started at a local address
 * that no test serves, and each test supplies its own fetchers. The cart test drives
 * CounterMenuViewModel with a menu read from the stub JSON. A single-thread executor does its cart
 * writes, and the test flushes that executor and the main looper before each read of summary. The
 * PIN tests type through PinViewModel's text watcher, with the Pins class counting OTP requests.
 * The history test feeds MyOrdersPaginator queued answers and records each page asked for.
 */
package com.library.tonguestun.faworderingsdk

import android.os.Looper
import com.google.gson.Gson
import com.library.tonguestun.faworderingsdk.menu.api.CounterMenuViewModel
import com.library.tonguestun.faworderingsdk.menu.api.counter.MenuFetcher
import com.library.tonguestun.faworderingsdk.menu.api.models.MenuResponse
import com.library.tonguestun.faworderingsdk.menu.interactor.CartInteractor
import com.library.tonguestun.faworderingsdk.myorders.MyOrdersPaginator
import com.library.tonguestun.faworderingsdk.myorders.network.RestaurantSectionCurator
import com.library.tonguestun.faworderingsdk.myorders.network.models.OrderResponse
import com.library.tonguestun.faworderingsdk.pin.PinRepository
import com.library.tonguestun.faworderingsdk.pin.PinViewModel
import com.library.tonguestun.faworderingsdk.pin.setpin.SetPinRepository
import com.library.tonguestun.faworderingsdk.pin.setpin.request.SetPinRequest
import com.library.tonguestun.faworderingsdk.support.helper.model.ContactResponse
import com.library.tonguestun.faworderingsdk.user.PreferencesUserStorage
import com.zomato.commons.helpers.AppPreferences
import com.zomato.commons.network.ResultCallback
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.FawHost
import java.io.File
import java.util.concurrent.Executors

/** The rules that ordering rests on: cart quantities and totals, the PIN's checks, order history's pages. */
@RunWith(RobolectricTestRunner::class)
class OrderingRulesTest {

    @Before
    fun start() {
        // Started before signIn(), which saves user 7 through FoodAtWorkSDK.
        FawHost.start(RuntimeEnvironment.getApplication(), "http://127.0.0.1:9/")
        signIn()
    }

    // cart quantities and totals

    @Test
    fun cartTotalsCountEachItemAtItsPriceAndDropRemovedOnes() {
        // One thread runs every cart write in order, so an empty submit {}.get() waits for all
        // earlier writes.
        val db = Executors.newSingleThreadExecutor()
        // Cleared first so cart rows left by another test in the same process do not count.
        db.submit { CartInteractor.getInstance().clearCart() }.get()
        val menu = Gson().fromJson(File("stubs/server/data/faw/food_counters/21.json").readText(), MenuResponse::class.java)
        val counter = CounterMenuViewModel.create("21", object : MenuFetcher {
            // Answers at once on the calling thread, so loadMenu needs no network.
            override fun fetchMenu(counterId: String, callback: ResultCallback<in MenuResponse>) = callback.onSuccess(menu)
        }, db)
        counter.loadMenu()
        db.submit {}.get()
        // Drain the executor, then idle the main looper, before reading summary.
        shadowOf(Looper.getMainLooper()).idle()

        // Worked total: 2 of item 2101 at 60.0 plus 1 of item 2102 at 45.0 gives 3 items and
        // 165.0.
        counter.updateItemQuantity("2101", 2, 0, 60.0)
        counter.updateItemQuantity("2102", 1, 0, 45.0)
        db.submit {}.get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(Pair(3, 165.0), counter.summary.value)

        // Item 2101 goes from 2 to 0: the count falls to 1 and the total falls by 120 to 45.0.
        counter.updateItemQuantity("2101", 0, 2, 60.0)
        db.submit {}.get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(Pair(1, 45.0), counter.summary.value)
        // Read on the same thread that does the writes.
        val cart = db.submit<List<Pair<String, Int>>> {
            CartInteractor.getInstance().getCounterItems().flatMap { c -> c.items.orEmpty().map { it.itemId to it.quantity } }
        }.get()
        // The removed item is gone from the cart, not kept with quantity 0.
        assertEquals(listOf("2102" to 1), cart)
    }

    // the PIN

    @Test
    fun aPinIsFourDigitsAndOnlyANumberNotStartingWithZeroAsksForAnOtp() {
        val pins = Pins()
        val model = PinViewModel(PinRepository(PreferencesUserStorage(), pins))
        // Five digits typed; the display keeps only the first four.
        type(model, "48261")
        assertEquals("4826", model.pinDisplay.value)
        type(model, "4826")
        assertEquals(true, model.pinValid.value)
        type(model, "482")
        assertEquals(false, model.pinValid.value)

        // A letter and a leading zero are both refused before any OTP request. The error checked
        // afterwards is the one from the last submit, the leading zero.
        type(model, "48a6"); model.submitPin()
        type(model, "0482"); model.submitPin()
        assertEquals(0, pins.otpRequests)
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.secret_pin_start_with_0_validation), model.errorMessage.value)
        type(model, "4826"); model.submitPin()
        assertEquals(1, pins.otpRequests)
    }

    @Test
    fun aPinTheServerRefusesIsNotTakenAsSet() {
        // With refuse set, setPassword fails with the message "Wrong OTP".
        val pins = Pins(refuse = true)
        val model = PinViewModel(PinRepository(PreferencesUserStorage(), pins))
        val closed = ArrayList<Boolean>()
        // observeForever needs no lifecycle; any emission of pinSetSuccess would land in closed.
        model.pinSetSuccess.observeForever { closed.add(it) }
        type(model, "4826")
        // Mimics the OTP screen returning RESULT_OK with the OTP under this key, which leads to
        // setPassword.
        model.handleOtpResult(android.app.Activity.RESULT_OK, android.content.Intent().putExtra("OTP_VERIFICATION_RESULT_BUNDLE_KEY", "1234"))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Wrong OTP", model.alertMessage.value)
        // Stays false; the success path in SetPinScreenTest sets this preference to true.
        assertFalse(AppPreferences.getBoolean("fw_has_set_pin", false))
        assertTrue(closed.isEmpty())
    }

    // order history's pages

    @Test
    fun historyPagesAdvanceOnlyOnAnswersAndEndAtAnEmptyPage() {
        // Consumed in order: a failure, one order, an empty page, then a failure.
        val answers = ArrayDeque(listOf("fail", """{"data":{"orders":{"data":[{"id":"501"}]}}}""", """{"data":{"orders":{"data":[]}}}""", "fail"))
        val asked = ArrayList<Int>()
        val pages = MyOrdersPaginator(object : RestaurantSectionCurator {
            override fun fetchOrders(page: Int, active: Boolean?, callback: ResultCallback<OrderResponse>) {
                asked.add(page)
                val answer = answers.removeFirst()
                if (answer == "fail") callback.onFailure(null) else callback.onSuccess(Gson().fromJson(answer, OrderResponse::class.java))
            }
        })
        // Trace: page 1 fails, so the page does not advance; page 1 is asked again and gets one
        // order; page 2 comes back empty, so hasMore becomes false.
        repeat(3) { pages.fetchPage(false) }
        assertEquals(listOf(1, 1, 2), asked)
        assertFalse(pages.hasMore)
        // The restart asks page 1 again and takes the last queued answer, the failure.
        pages.restart(false)
        assertEquals(1, asked.last())
    }

    private fun type(model: PinViewModel, text: String) {
        // Called in the order an EditText calls its watcher: onTextChanged, then afterTextChanged.
        model.pinTextWatcher.onTextChanged(text, 0, 0, text.length)
        model.pinTextWatcher.afterTextChanged(android.text.SpannableStringBuilder(text))
    }

    /** The PIN API: OTP requests counted; setting the PIN answered or refused. */
    private class Pins(private val refuse: Boolean = false) : SetPinRepository {
        var otpRequests = 0
        /**
         * The callback is never answered, so the PIN flow goes no further than the request.
         */
        override fun requestOtp(userId: String, callback: ResultCallback<in Any?>) { otpRequests++ }
        override fun resendOtp(userId: String, mobile: String, callback: ResultCallback<in Any?>) {}
        override fun setPassword(userId: String, setPasswordRequestBody: SetPinRequest, callback: ResultCallback<in ContactResponse?>) {
            if (refuse) callback.onFailure(Exception("Wrong OTP")) else callback.onSuccess(ContactResponse())
        }
    }
}
