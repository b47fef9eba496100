/*
 * Attaches an ExpiryDateWatcher to a plain EditText and types into it one character at a time.
 * Each onExpiryComplete call is counted in completed. JUnit makes a new test instance for each
 * test, so every test starts with a fresh field and a count of zero.
 */
package payments.zomato.paymentkit

import android.widget.EditText
import org.robolectric.RuntimeEnvironment
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import payments.zomato.paymentkit.cards.addcard.ExpiryDateWatcher

/**
 * The card expiry field: a lone month digit above 1 is padded, and only a date that has not passed
 * completes the field.
 */
@RunWith(RobolectricTestRunner::class)
class ExpiryDateWatcherTest {

    private var completed = 0
    private val field = EditText(RuntimeEnvironment.getApplication()).apply {
        addTextChangedListener(ExpiryDateWatcher(this, object : ExpiryDateWatcher.ExpiryListener {
            override fun onExpiryComplete() {
                completed++
            }

            override fun onExpiryChanged() {}
        }))
    }

    /**
     * Appending one character at a time makes the watcher see each keystroke separately instead of
     * one bulk change.
     */
    private fun type(text: String) = text.forEach { field.text.append(it) }

    @Test
    fun singleMonthDigitIsPadded() {
        type("5")
        // A lone "5" gains a leading zero and a slash; an unfinished date does not complete the
        // field.
        assertEquals("05/", field.text.toString())
        assertEquals(0, completed)
    }

    @Test
    fun futureExpiryCompletesTheField() {
        // The year comes from the clock so the test keeps passing as time goes on. %02d keeps a
        // leading zero, so 7 becomes "07".
        val nextYear = (Calendar.getInstance().get(Calendar.YEAR) + 1) % 100
        type("12%02d".format(nextYear))
        assertEquals("12/%02d".format(nextYear), field.text.toString())
        assertEquals(1, completed)
    }

    @Test
    fun pastExpiryDoesNotComplete() {
        // The fixed two-digit year 20 counts as already passed: the slash is still inserted, but
        // the field does not complete.
        type("1220")
        assertEquals("12/20", field.text.toString())
        assertEquals(0, completed)
    }
}
