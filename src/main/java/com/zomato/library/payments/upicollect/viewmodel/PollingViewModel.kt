/*
 * Runs a visible countdown for a polling screen. updatePollingData publishes the interval, header
 * and footer, then starts a CountDownTimer that runs for that many seconds and ticks once per
 * second. On each tick the message is rebuilt with the remaining time, as m:ss, in place of XXXXX,
 * and a running tick count is published. onFinish does nothing, so the message keeps its last
 * ticked value.
 */
package com.zomato.library.payments.upicollect.viewmodel

import android.os.CountDownTimer
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zomato.library.payments.upicollect.DTO.Model.PollingData
import java.util.concurrent.TimeUnit

class PollingViewModel : ViewModel() {

    private val _header = MutableLiveData<String>()
    val header: LiveData<String>
        get() = _header

    private val _footer = MutableLiveData<String>()
    val footer: LiveData<String>
        get() = _footer

    private val _message = MutableLiveData<String>()
    val message: LiveData<String>
        get() = _message

    private val _elapsedTicks = MutableLiveData<Int>()
    val elapsedTicks: LiveData<Int>
        get() = _elapsedTicks

    private val _pollingInterval = MutableLiveData<Int>()
    val pollingInterval: LiveData<Int>
        get() = _pollingInterval

    private fun startCountdown(timeInSec: Int, subtext: String) {

        // Local to each call, so every timer counts its own ticks from zero.
        var elapsedTicks = 0
        var timeVal = ""

        // The Long multiplier keeps the product in Long; 90 seconds gives a 90000 ms run with a
        // tick every 1000 ms.
        object : CountDownTimer(timeInSec * 1000L, 1000) {
            override fun onFinish() {

            }

            override fun onTick(millisUntilFinished: Long) {

                // Minutes, then leftover seconds, both truncated: 90000 ms gives 1 minute and 90 −
                // 60 = 30 seconds, so "1:30"; 5000 ms gives "0:05".
                timeVal = String.format(
                    "%d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished), TimeUnit.MILLISECONDS.toSeconds(
                        millisUntilFinished
                    ) - TimeUnit.MINUTES.toSeconds(
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)
                    )
                )

                // The message carries a placeholder for the remaining time
                var transactionText: String = subtext
                // Replaces every "XXXXX" in the text; a message without one is shown unchanged on
                // each tick.
                transactionText = transactionText.replace("XXXXX", timeVal)
                _message.value = transactionText

                elapsedTicks++
                _elapsedTicks.value = elapsedTicks

            }
        }.start()
    }


    /**
     * Each call starts a further timer alongside any earlier one, and all of them write to the
     * same message and tick streams.
     */
    fun updatePollingData(pollingData: PollingData) {

        val timeInSec = pollingData.pollingInterval
        _pollingInterval.value = timeInSec
        /** start the countdown*/
        startCountdown(timeInSec, pollingData.message ?: "")

        // A null header or footer is published as an empty string.
        _header.value = pollingData.header ?: ""
        _footer.value = pollingData.footer ?: ""

    }


    /**
     * Ignores modelClass and casts unchecked.
     */
    class Factory : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return PollingViewModel() as T
        }
    }

}
