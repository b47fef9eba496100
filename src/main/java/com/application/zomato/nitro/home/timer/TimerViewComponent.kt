/*
 * Draws one two-digit timer cell with a subtext and an optional trailing separator. Both digit
 * views are clipped to a rounded rectangle. The theme attribute timerShowSeparator decides whether
 * the separator is shown. setDigits splits a number into units and tens and rewrites only the
 * digit views whose text differs.
 */
package com.application.zomato.nitro.home.timer

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils

class TimerViewComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = -1
) : ConstraintLayout(context, attrs, defStyle) {

    private val layoutId: Int = R.layout.layout_timer_view_component
    /**
     * A single provider serves both digit views. getOutline reads the size of the view it is
     * given, so sharing it is fine.
     */
    private val outlineProvider: RoundOutlineProvider
    private val firstDigitView: TextView?
    private val zeroDigitView: TextView?
    private val subtextView: TextView?
    private val endSeparatorView: TextView?

    init {
        outlineProvider = RoundOutlineProvider()

        LayoutInflater.from(context).inflate(layoutId, this, true)

        firstDigitView = findViewById<TextView>(R.id.first_digit)
        zeroDigitView = findViewById<TextView>(R.id.zero_digit)
        subtextView = findViewById<TextView>(R.id.subtext)
        endSeparatorView = findViewById<TextView>(R.id.end_seperator)

        // Clip the digit views to the rounded outline
        firstDigitView?.outlineProvider = outlineProvider
        firstDigitView?.clipToOutline = true
        zeroDigitView?.outlineProvider = outlineProvider
        zeroDigitView?.clipToOutline = true


        val typedArray = context?.theme?.obtainStyledAttributes(
            attrs,
            R.styleable.TimerViewComponent,
            0, 0
        );
        val showSeparator = typedArray?.getBoolean(R.styleable.TimerViewComponent_timerShowSeparator, true)
        // A null result (no context or theme) leaves the separator visible. Only an explicit false
        // hides it.
        endSeparatorView?.visibility = if (showSeparator == false) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }

    fun setDigits(value: Int) {
        // 47 puts 7 in zeroDigitView and 4 in firstDigitView.
        val unitsDigit = value % 10
        // Only two digits are kept, so 123 shows as 23.
        val tensDigit = (value / 10 % 10)
        // Skips setText when the shown digit already matches. A null from parseDigit, such as
        // empty or non-numeric text, forces a write.
        if (parseDigit(zeroDigitView) != unitsDigit) {
            zeroDigitView?.text = unitsDigit.toString()
        }
        if (parseDigit(firstDigitView) != tensDigit) {
            firstDigitView?.text = tensDigit.toString()
        }
    }

    private fun parseDigit(textView: TextView?): Int? {
        var value: Int? = null
        try {
            // A null textView turns into the string "null", which also fails to parse and gives
            // null.
            value = textView?.text.toString().toInt()
        } catch (e: NumberFormatException) {
            // Not a number; leave the value null
        }
        return value
    }

    fun setDigitColor(value: Int) {
        zeroDigitView?.setTextColor(value)
        firstDigitView?.setTextColor(value)
        // The separator shares the digit text colour but not the digit background.
        endSeparatorView?.setTextColor(value)
    }

    fun setDigitBgColor(value: Int) {
        zeroDigitView?.setBackgroundColor(value)
        firstDigitView?.setBackgroundColor(value)
    }

    fun setSubtext(text: String?) {
        this.subtextView?.text = text
    }

    class RoundOutlineProvider : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            // Rounds the full view bounds using the corner_radius_button dimension in pixels.
            outline.setRoundRect(
                0,
                0,
                view.width,
                view.height,
                ResourceUtils.getDimensionPixelSize(R.dimen.corner_radius_button).toFloat()
            )
        }
    }

    companion object
}
