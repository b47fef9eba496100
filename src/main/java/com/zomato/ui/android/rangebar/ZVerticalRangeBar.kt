/*
 * Draws a vertical track for the whole numbers min..max and turns touches back into those numbers,
 * with one thumb or two. The setters only store state and call invalidate(). setRange,
 * setSelectedValue and setRangeValues clamp positions into the current range. onDraw places every
 * value evenly along the padded track through yOf. onTouchEvent turns a touch's y back into a
 * value through valueAt and sends it to moveTo, which updates start or end and tells the listener.
 * Call setRange before setting values, because values are clamped against the range held at that
 * moment, and the default 1..1 clamps everything to 1.
 */
package com.zomato.ui.android.rangebar

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * A vertical slider over the whole numbers min..max, the lowest at the top. It has one thumb
 * (setSelectedValue: the value and every higher one is chosen, as in "4.0 +") or two (setRangeValues: the span
 * between them). Each value can carry a pitstop label beside the line and a bubble label beside
 * the thumb.
 */
class ZVerticalRangeBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Called from moveTo in single mode, and only when the value really changes; setSelectedValue
     * never calls it.
     */
    interface SingleRangeListener {
        fun onValueChanged(value: Int)
    }

    /**
     * Each thumb reports on its own callback; setRangeValues calls neither.
     */
    interface RangeListener {
        fun onStartValueChanged(start: Int)
        fun onEndValueChanged(end: Int)
    }

    /**
     * One paint serves the track, the pitstop dots and the thumbs, so its colour is set again
     * before each draw.
     */
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * With the default 1..1, every value passed in before setRange clamps to 1.
     */
    private var min = 1
    private var max = 1
    /**
     * True means one thumb whose chosen span runs from start down to max; false means the span
     * start..end.
     */
    private var single = true
    /**
     * start holds the only thumb in single mode; end is read only in range mode.
     */
    private var start = 1
    private var end = 1
    /**
     * Chosen once on ACTION_DOWN and kept for the whole gesture, so every MOVE goes to the same
     * thumb.
     */
    private var draggingStart = true

    private var minRestrictionEnabled = false
    /**
     * No Int is below MIN_VALUE, so restrict lets every value through until a real value is set.
     */
    private var minRestrictedValue = Int.MIN_VALUE
    private var pitstopsEnabled = false
    private var bubblesEnabled = false
    private var rangeColorEnabled = false
    private var pitstopLabels: Map<Int, String> = emptyMap()
    private var bubbleLabels: Map<Int, String> = emptyMap()
    /**
     * A null map, a missing key or range colours being off all fall back to thumbColor in onDraw.
     */
    private var rangeColors: Map<Int, Int>? = null
    private var lineThickness = dpToPx(2)
    private var thumbSize = dpToPx(16)
    private var thumbColor = Color.RED
    private var disabledLineColor = Color.LTGRAY
    private var pitstopTextSize = dpToPx(12)
    private var typeface: Typeface? = null
    private var singleRangeListener: SingleRangeListener? = null
    private var rangeListener: RangeListener? = null

    /**
     * Back to a plain one-thumb bar with no labels, colours, restriction or listeners.
     */
    /** The start thumb's current value, counted from min (1 for the first stop). */
    val realStartValue: Int
        get() = start

    /** The end thumb's current value, counted from min (1 for the first stop). */
    val realEndValue: Int
        get() = end

    /**
     * Leaves min, max, start, end, sizes, thumbColor, disabledLineColor and the typeface as they
     * were; end keeps its value but is not read while single is true.
     */
    fun reset() {
        single = true
        minRestrictionEnabled = false
        minRestrictedValue = Int.MIN_VALUE
        pitstopsEnabled = false
        bubblesEnabled = false
        rangeColorEnabled = false
        pitstopLabels = emptyMap()
        bubbleLabels = emptyMap()
        rangeColors = null
        singleRangeListener = null
        rangeListener = null
        invalidate()
    }

    /**
     * These two don't redraw and don't move the current thumb; the restriction takes hold on the
     * next setSelectedValue or drag.
     */
    fun setMinRestrictionEnabled(enabled: Boolean) { minRestrictionEnabled = enabled }
    fun setMinRestrictedValue(value: Int) { minRestrictedValue = value }
    fun setPitstopsEnabled(enabled: Boolean) { pitstopsEnabled = enabled; invalidate() }
    fun setBubblesEnabled(enabled: Boolean) { bubblesEnabled = enabled; invalidate() }
    fun setRangeColorEnabled(enabled: Boolean) { rangeColorEnabled = enabled; invalidate() }
    fun setLineThickness(px: Int) { lineThickness = px; invalidate() }
    fun setThumbSize(px: Int) { thumbSize = px; invalidate() }
    fun setThumbColor(color: Int) { thumbColor = color; invalidate() }
    fun setDisabledLineColor(color: Int) { disabledLineColor = color; invalidate() }
    fun setPitstopTextSize(px: Int) { pitstopTextSize = px; invalidate() }
    fun setTypeFace(typeface: Typeface?) { this.typeface = typeface; invalidate() }
    fun setPitstopLabels(labels: Map<Int, String>) { pitstopLabels = labels; invalidate() }
    fun setBubbleLabels(labels: Map<Int, String>) { bubbleLabels = labels; invalidate() }

    /**
     * Colours keyed by value; with range colours enabled the chosen span takes the colour of the
     * selected (single) or start (range) value.
     */
    fun setRangeColor(colors: Map<Int, Int>?) { rangeColors = colors; invalidate() }

    /**
     * A max below min collapses the range to one value: setRange(5, 3) gives 5..5. start and end
     * are clamped again, keeping their order, and no listener fires.
     */
    fun setRange(min: Int, max: Int) {
        this.min = min
        this.max = if (max < min) min else max
        start = clamp(start)
        end = clamp(end)
        invalidate()
    }

    /**
     * The value is clamped first and then restricted. With 1..5 and the restriction on at 3,
     * setSelectedValue(2) gives 3 and setSelectedValue(9) gives 5.
     */
    fun setSelectedValue(value: Int) {
        single = true
        start = restrict(clamp(value))
        invalidate()
    }

    /**
     * An end below start is raised to it, so setRangeValues(4, 2) gives 4..4. The minimum
     * restriction is not applied in range mode.
     */
    fun setRangeValues(start: Int, end: Int) {
        single = false
        this.start = clamp(start)
        this.end = clamp(end).coerceAtLeast(this.start)
        invalidate()
    }

    fun setSingleRangeListener(listener: SingleRangeListener?) { singleRangeListener = listener }
    fun setRangeListener(listener: RangeListener?) { rangeListener = listener }

    /**
     * setRange never lets max fall below min, so coerceIn always gets valid bounds.
     */
    private fun clamp(value: Int) = value.coerceIn(min, max)

    /**
     * With the restriction on, values under the restricted value can't be chosen.
     */
    private fun restrict(value: Int) =
        if (minRestrictionEnabled && value < minRestrictedValue) clamp(minRestrictedValue) else value

    /**
     * These are computed on every read, so they follow changes to size, padding and thumbSize.
     */
    private val trackTop get() = paddingTop + defaultPadding
    /**
     * Floored at 0, so a view too short for its padding gives an empty track instead of a negative
     * one.
     */
    private val length get() = (height - paddingBottom - defaultPadding - trackTop).coerceAtLeast(0)
    private val lineX get() = paddingLeft + defaultPadding + thumbSize / 2f

    /**
     * Linear placement: with trackTop 20, length 400 and range 1..5, value 3 sits at 20 + 400 * 2
     * / 4 = 220. A one-value range puts everything at the top and avoids dividing by zero.
     */
    private fun yOf(value: Int): Float =
        if (max == min) trackTop.toFloat() else trackTop + length * (value - min).toFloat() / (max - min)

    /**
     * The inverse of yOf, rounded to the nearest stop. In the same setup, y 260 gives 240 / 400 *
     * 4 = 2.4, which rounds to 2, so the value is 3. Touches beyond either end clamp to min or
     * max.
     */
    private fun valueAt(y: Float): Int =
        if (length == 0 || max == min) min else clamp(min + ((y - trackTop) / length * (max - min)).roundToInt())

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Asks for defaultHeight dp per value, plus padding at both ends. resolveSize lets an
        // exact or at-most height from the parent win; the width takes the default size.
        val wanted = dpToPx(defaultHeight) * (max - min + 1) + 2 * defaultPadding
        setMeasuredDimension(
            getDefaultSize(suggestedMinimumWidth, widthMeasureSpec),
            resolveSize(wanted + paddingTop + paddingBottom, heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val x = lineX
        linePaint.strokeWidth = lineThickness.toFloat()
        linePaint.color = disabledLineColor
        // The whole track is drawn first in the disabled colour, and the chosen span is painted
        // over it.
        canvas.drawLine(x, yOf(min), x, yOf(max), linePaint)

        val from = start
        // In single mode the chosen span runs from the thumb down to max, the higher values.
        val to = if (single) max else end
        // The colour is keyed by start in both modes.
        val activeColor = rangeColors?.get(if (single) start else from)?.takeIf { rangeColorEnabled } ?: thumbColor
        linePaint.color = activeColor
        canvas.drawLine(x, yOf(from), x, yOf(to), linePaint)

        textPaint.typeface = typeface
        textPaint.textSize = pitstopTextSize.toFloat()
        // Each stop gets a dot when pitstops are on and a label when one is mapped. Stops inside
        // the span are drawn in the active colour or black; the rest in the disabled colour or
        // gray.
        for (value in min..max) {
            val y = yOf(value)
            if (pitstopsEnabled) {
                linePaint.color = if (value in from..to) activeColor else disabledLineColor
                canvas.drawCircle(x, y, lineThickness * 1.5f, linePaint)
            }
            pitstopLabels[value]?.let {
                textPaint.color = if (value in from..to) Color.BLACK else Color.GRAY
                // Sits thumbSize to the right of the line. Moving the baseline down by a third of
                // the text size brings the text near the stop's centre.
                canvas.drawText(it, x + thumbSize, y + textPaint.textSize / 3, textPaint)
            }
        }

        linePaint.color = thumbColor
        // Thumbs are drawn last so they cover the track and dots; in range mode both are drawn
        // even when they sit on the same value.
        val thumbs = if (single) listOf(start) else listOf(start, end)
        thumbs.forEach { value ->
            canvas.drawCircle(x, yOf(value), thumbSize / 2f, linePaint)
            if (bubblesEnabled) bubbleLabels[value]?.let {
                textPaint.color = thumbColor
                // Bubbles appear only at thumb values that have a mapped label, pushed further
                // right by percentOf(50, width).
                canvas.drawText(it, x + thumbSize + percentOf(50, width).toFloat(), yOf(value) + textPaint.textSize / 3, textPaint)
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returning false while disabled lets the touch go on to other views.
        if (!isEnabled) return false
        val value = valueAt(event.y)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // Stops a scrolling parent from taking over the vertical drag until UP or CANCEL
                // gives control back.
                parent?.requestDisallowInterceptTouchEvent(true)
                // Single mode always moves start. When the thumbs meet, a touch at or above them
                // takes start and one below takes end, so they can be pulled apart either way.
                // Otherwise the nearer thumb wins and a tie goes to start: with 2 and 6, a touch
                // at 4 moves start.
                draggingStart = single || if (start == end) value <= start else abs(value - start) <= abs(value - end)
                // A tap jumps the chosen thumb to the touched stop at once.
                moveTo(value)
            }
            MotionEvent.ACTION_MOVE -> moveTo(value)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> parent?.requestDisallowInterceptTouchEvent(false)
        }
        // Taking every event while enabled is what keeps MOVE and UP events coming to this view.
        return true
    }

    /**
     * Listeners hear only real changes; in range mode the thumbs can meet but not cross.
     */
    private fun moveTo(value: Int) {
        // The minimum restriction is applied to drags in single mode only.
        if (single) {
            val restricted = restrict(value)
            if (restricted != start) {
                start = restricted
                singleRangeListener?.onValueChanged(start)
            }
        } else if (draggingStart) {
            // start can't pass end, and below end can't pass start, so the thumbs may share a
            // stop.
            val newStart = value.coerceAtMost(end)
            if (newStart != start) {
                start = newStart
                rangeListener?.onStartValueChanged(start)
            }
        } else {
            val newEnd = value.coerceAtLeast(start)
            if (newEnd != end) {
                end = newEnd
                rangeListener?.onEndValueChanged(end)
            }
        }
        // Redraws even when no value changed.
        invalidate()
    }
}
