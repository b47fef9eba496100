/*
 * Draws one circle sized to the view's smaller side and starts out invisible, so it must be shown
 * before it appears.
 */
package com.zomato.ui.android.customViews.ripplePulse

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.view.View

class RippleView(context: Context, val rippleStrokeWidth: Float, val paint: Paint) : View(context) {
    init {
        visibility = View.INVISIBLE
    }

    override fun onDraw(canvas: Canvas) {
        // Integer division, so a 100×80 view with stroke width 4 gets radius 40, center (40, 40),
        // and a drawn radius of 36.
        val radius = (Math.min(width, height) / 2)
        canvas.drawCircle(radius.toFloat(),
                radius.toFloat(), radius.toFloat() - rippleStrokeWidth, this.paint)
    }
}
