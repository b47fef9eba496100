/*
 * Shows a live countdown to an end time, driven by server time updates from the shared
 * ServerTimeProvider. setData stores the end time, seeds the current time from the provider and
 * draws the remaining time. While the view is attached and not expired, it is registered as a
 * provider observer. Each sync runs onTimeSynced, which redraws and, on expiry, fires the callback
 * once and unregisters. refresh registers the view again if new data moves the end time into the
 * future.
 */
package com.application.zomato.nitro.home.timer

import android.content.Context
import android.util.AttributeSet
import com.application.zomato.newRestaurant.ServerTimeProvider
import com.application.zomato.nitro.home.data.countdown.CountdownTimerData
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.logging.ZLogger

class CountDownTimerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = -1
) : TimerView(context, attrs, defStyle), ServerTimeProvider.ServerTimeListener {

    /**
     * End time in milliseconds. It stays 0 until setData runs, so isExpired holds and attaching
     * does not register.
     */
    private var endTime = 0L
    private var currentTime = 0L
    private var countDownCallback: CountDownCallback? = null
    /**
     * Tracks registration so refresh does not add the observer a second time.
     */
    private var observing = false

    interface CountDownCallback {

        fun onExpired()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Before setData both times are 0, so nothing registers here; refresh in setData registers
        // later if the view is attached.
        if (isExpired) return

        startObserving()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        stopObserving()
    }

    private fun startObserving() {
        ServerTimeProvider.instance.addObserver(this)
        observing = true
    }

    private fun stopObserving() {
        ServerTimeProvider.instance.deleteObserver(this)
        observing = false
    }

    override fun onTimeSynced(serverTime: Long) {
        // View.post queues the update on the view's UI thread, so the view changes happen there
        // whatever thread delivers the sync.
        post {
            setCurrentTime(serverTime)

            if (isExpired) {
                ZLogger.logInfo("test_Timer", "expired timer server = $serverTime endTime=$endTime")
                countDownCallback?.onExpired()
                // Removes the observer and clears observing, so refresh can re-register when new
                // data moves the end time into the future.
                stopObserving()
            }
        }
    }

    private fun refresh() {
        // With endTime 100000 and currentTime 40000, diff is 60000 and the view shows 0 h 1 min 0
        // s. A past end time shows all zeros.
        var diff = endTime - currentTime
        if (diff < 0) diff = 0
        setTime(diff)

        if (!observing && isAttachedToWindow && !isExpired) startObserving()
    }

    fun setCurrentTime(time: Long) {
        currentTime = time
        refresh()
    }

    /**
     * Equal times count as expired.
     */
    private val isExpired: Boolean
        get() = endTime - currentTime <= 0

    fun setCountDownCallback(callback: CountDownCallback?) {
        countDownCallback = callback
    }

    class TimerConfig(
        val seconds: Long,
        val digitColor: Int,
        val digitBgColor: Int,
        val hrText: String,
        val minText: String,
        val secText: String
    ) {
        /**
         * Passes the data's endTime through as seconds. The colour names are resolved to colour
         * ints.
         */
        constructor(timerConfig: CountdownTimerData) : this(
            timerConfig.endTime,
            ResourceUtils.getNamedColor(timerConfig.digitTextColor),
            ResourceUtils.getNamedColor(timerConfig.digitBgColor),
            timerConfig.hrText,
            timerConfig.minText,
            timerConfig.secText
        )
    }

    fun setData(timerConfig: TimerConfig?) {
        timerConfig ?: return

        // Scaled to milliseconds, the unit in which it is compared against server time.
        endTime = timerConfig.seconds * 1000
        // Seeds the current time so the first refresh draws a real remaining time before any sync
        // arrives.
        currentTime = ServerTimeProvider.instance.currentServerTime()
        setDigitColor(timerConfig.digitColor)
        setDigitBgColor(timerConfig.digitBgColor)
        setSubtexts(timerConfig.hrText, timerConfig.minText, timerConfig.secText)
        refresh()
    }
}
