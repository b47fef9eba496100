/*
 * Runs the countdown shown while a UPI collect request is polled: applyPollingData publishes the
 * interval, header and footer, then starts a one-second CountDownTimer whose ticks rewrite the
 * message with the remaining time and bump a tick counter.
 */
package payments.zomato.paymentkit.upicollect.viewmodel

import android.os.CountDownTimer
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import java.util.concurrent.TimeUnit
import payments.zomato.paymentkit.upicollect.dto.model.PollingData

class PollingViewModel : ViewModel() {
    private val _header = MutableLiveData<String>()
    private val _footer = MutableLiveData<String>()
    private val _maskedMessage = MutableLiveData<String>()
    private val _tickCount = MutableLiveData<Int>()
    private val _pollingInterval = MutableLiveData<Int>()

    val maskedMessage: LiveData<String>
        get() = _maskedMessage
    val pollingInterval: LiveData<Int>
        get() = _pollingInterval
    val tickCount: LiveData<Int>
        get() = _tickCount
    val header: LiveData<String>
        get() = _header
    val footer: LiveData<String>
        get() = _footer

    private fun startCountdown(seconds: Int, message: String) {
        var ticks = 0
        // Long arithmetic keeps large intervals from overflowing; an interval of zero or less
        // makes CountDownTimer finish without any tick, so maskedMessage and tickCount stay unset.
        val timer = object : CountDownTimer(seconds * 1000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                val minutes = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)
                // Seconds within the current minute, e.g. 125000 ms left gives minutes 2 and
                // seconds 125 - 120 = 5, shown as "2:05".
                val seconds = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))
                val timeString = String.format("%d:%02d", minutes, seconds)
                // The message carries a "XXXXX" placeholder for the remaining time.
                _maskedMessage.value = message.replace("XXXXX", timeString)
                ticks++
                _tickCount.value = ticks
            }

            override fun onFinish() {
            }
        }
        timer.start()
    }

    fun applyPollingData(pollingData: PollingData) {
        _pollingInterval.value = pollingData.pollingInterval
        // A null message becomes empty, so each tick publishes an empty string.
        startCountdown(pollingData.pollingInterval, pollingData.message ?: "")
        _header.value = pollingData.header ?: ""
        _footer.value = pollingData.footer ?: ""
    }
}
