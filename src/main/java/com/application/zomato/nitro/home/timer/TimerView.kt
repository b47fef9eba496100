/*
 * Lays out three digit components for hours, minutes and seconds, and forwards colours, subtexts
 * and a millisecond duration to each of them.
 */
package com.application.zomato.nitro.home.timer

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.application.zomato.R

open class TimerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = -1
) : LinearLayout(context, attrs, defStyle) {

    private val layoutId: Int = R.layout.layout_timer_view
    internal val seconds: TimerViewComponent?
    internal val minutes: TimerViewComponent?
    internal val hours: TimerViewComponent?

    init {
        LayoutInflater.from(context).inflate(layoutId, this, true)

        // The safe cast yields null if the id is missing or has another type. Every setter uses ?.
        // so a missing component is skipped.
        seconds = findViewById<View>(R.id.second_component) as? TimerViewComponent
        minutes = findViewById<View>(R.id.minute_component) as? TimerViewComponent
        hours = findViewById<View>(R.id.hour_component) as? TimerViewComponent
    }

    fun setDigitColor(value: Int) {
        seconds?.setDigitColor(value)
        minutes?.setDigitColor(value)
        hours?.setDigitColor(value)
    }

    fun setDigitBgColor(value: Int) {
        seconds?.setDigitBgColor(value)
        minutes?.setDigitBgColor(value)
        hours?.setDigitBgColor(value)
    }

    fun setSubtexts(hrText: String, minText: String, secText: String) {
        seconds?.setSubtext(secText)
        minutes?.setSubtext(minText)
        hours?.setSubtext(hrText)
    }

    fun setTime(value: Long) {
        var mutableValue = value
        // A negative duration is drawn as zero.
        if (mutableValue < 0) mutableValue = 0
        // For 3725000 ms: 3725 s % 60 gives 5 seconds, and 62 min % 60 gives 2 minutes. 1 hour is
        // left, so the view shows 01:02:05. Hours are not wrapped, but a component keeps only two
        // digits.
        seconds?.setDigits((mutableValue / 1000).toInt() % 60)
        minutes?.setDigits((mutableValue / 60000).toInt() % 60)
        hours?.setDigits((mutableValue / 3600000).toInt())
    }

    companion object
}
