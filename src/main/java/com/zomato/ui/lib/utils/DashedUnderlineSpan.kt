/*
 * A replacement span that draws its text unchanged and then a dashed stroke below the baseline.
 * getSize reports the text's width to the layout. On the first draw, draw measures mSpan with the
 * drawing paint, and it reuses that width as the underline length on every later draw. The
 * constructor's labelWidth is replaced on that first draw.
 */
package com.zomato.ui.lib.utils

import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.text.style.ReplacementSpan
import androidx.annotation.ColorInt

class DashedUnderlineSpan(
    private val mSpan: String,
    @ColorInt color: Int,
    private var labelWidth: Float = 0f,
    private var underlineOffset: Float = 0f,
    strokeWidth: Float = 0f,
    dashGap: Float = 0f
): ReplacementSpan() {
    private var measured: Boolean = false
    private var measuredWidth = 0f
    private val linePaint = Paint().apply {
        style = Paint.Style.STROKE
        this.color = color
        // dashGap is used for both the dash length and the gap, so dashes and spaces are the same
        // size.
        pathEffect = DashPathEffect(floatArrayOf(dashGap, dashGap), 0f)
        this.strokeWidth = strokeWidth
    }

    override fun getSize(
        paint: Paint,
        text: CharSequence?,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {
        // The span reserves the width of its own text range and leaves the font metrics untouched.
        measuredWidth =  paint.measureText(text, start, end)
        return measuredWidth.toInt()
    }

    override fun draw(
        canvas: Canvas,
        text: CharSequence?,
        start: Int, end: Int,
        x: Float,
        top: Int, y: Int,
        bottom: Int,
        paint: Paint
    ) {
       canvas.drawText(text ?: "", start, end, x, y.toFloat(), paint)
       // The width is measured once, so later draws keep the first width even if the paint or
       // mSpan's rendering would change.
       if (!measured) {
          labelWidth = paint.measureText(mSpan)
          measured = true
       }
       val path = Path()
       // underlineOffset is added to the baseline y, so positive values push the line further
       // below the text.
       path.moveTo(x, y.toFloat() + underlineOffset)
       path.lineTo(x + labelWidth,  y.toFloat() + underlineOffset)

       canvas.drawPath(path, linePaint)
    }
}
