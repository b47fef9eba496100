/*
 * Draws a filled circle with a coloured ring behind the text and squares the view to the larger of
 * its width and height. Colours come from hex strings or ints, and the ring width is given in dp.
 */
package com.zomato.ui.lib.atom

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet

class ZCircularTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ZTextView (context, attrs, defStyleAttr, defStyleRes) {

    private var strokeWidth: Float = 0.0f
    internal var strokeColor: Int = 0
    internal var solidColor: Int = 0

    override fun draw(canvas: Canvas) {
        val paint = Paint()
        paint.color = solidColor
        paint.flags = Paint.ANTI_ALIAS_FLAG

        val strokePaint = Paint()
        strokePaint.color = strokeColor
        strokePaint.flags = Paint.ANTI_ALIAS_FLAG

        var size = height
        if (height <= width) size = width
        val center = size / 2
        if (minHeight != size || maxHeight != size) setHeight(size)
        if (minWidth != size || maxWidth != size) setWidth(size)
        // The stroke circle fills the square, and the solid circle is drawn on top, inset by
        // strokeWidth. For a 40 px view with a 2 px ring, the radii are 20 and 18.
        canvas.drawCircle(center.toFloat(), center.toFloat(), center.toFloat(), strokePaint)
        canvas.drawCircle(center.toFloat(), center.toFloat(), center - strokeWidth, paint)
        super.draw(canvas)
    }

    fun setStrokeWidth(strokeWidth: Int) {
        this.strokeWidth = strokeWidth * context.resources.displayMetrics.density
    }

    fun setStrokeColor(color: String) {
        // Color.parseColor throws IllegalArgumentException for strings it cannot parse.
        this.strokeColor = Color.parseColor(color)
    }

    fun setSolidColor(color: String) {
        this.solidColor = Color.parseColor(color)
    }

    fun setSolidColor(solidColor: Int) {
        this.solidColor = solidColor
    }

}
