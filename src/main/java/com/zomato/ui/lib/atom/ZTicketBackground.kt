/*
 * Rebuilds the ticket shape on each draw as a rounded rectangle minus two circles centred on its
 * left and right edges, and fills it before the children draw. Each setter stores its value and
 * invalidates, so the next onDraw rebuilds the path.
 */
package com.zomato.ui.lib.atom

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Background of a ticket: a filled rectangle with a semicircular notch cut into its left and right
 * edges, at scallopPositionPercent of its height.
 */
class ZTicketBackground @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }
    private val path = Path()
    private val scallopRadius = 9f * resources.displayMetrics.density
    private var scallopPositionPercent = 50f
    private var cornerRadius = 0f

    init {
        // FrameLayout skips onDraw by default; without this the shape would never paint.
        setWillNotDraw(false)
    }

    fun setTicketBackgroundColor(color: Int) {
        paint.color = color
        invalidate()
    }

    fun setScallopPositionPercent(percent: Float) {
        scallopPositionPercent = percent
        invalidate()
    }

    fun setCornerRadius(radius: Int) {
        cornerRadius = radius.toFloat()
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val w = width.toFloat()
        val h = height.toFloat()
        // A height of 200 with the default 50 puts both notch centres at y 100.
        val y = h * scallopPositionPercent / 100f
        path.reset()
        path.addRoundRect(RectF(0f, 0f, w, h), cornerRadius, cornerRadius, Path.Direction.CW)
        val notches = Path()
        notches.addCircle(0f, y, scallopRadius, Path.Direction.CW)
        notches.addCircle(w, y, scallopRadius, Path.Direction.CW)
        // Only half of each circle lies over the rectangle, so each cut is a semicircle of
        // scallopRadius.
        path.op(notches, Path.Op.DIFFERENCE)
        canvas.drawPath(path, paint)
        super.onDraw(canvas)
    }
}
