/*
 * Animates a circular hole over a target. Each draw grows the erased radius toward maxRadius;
 * after start, each draw shrinks it back to zero while a second circle fades in on top. draw
 * returns true while the radius is still changing.
 */
package com.zomato.ui.android.tour.eraserShape

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import androidx.core.graphics.ColorUtils
import com.zomato.ui.android.tour.target.Target2
import kotlin.math.max
import kotlin.math.min

internal class CircleEraser(
    val duration: Long,
    val target: Target2,
    val color: Int
) : EraserShape {

    private var radius = 0f
    private var running = false
    private var alpha = 0
    private var alphaStep = 0
    /**
     * The per-frame step that reaches maxRadius in duration/16 draws; for example, maxRadius 75
     * and duration 400 give 75 / 25 = 3 px per frame.
     */
    var speed = maxRadius / (duration / 16)
    private val paint = Paint().apply { this.color = ColorUtils.setAlphaComponent(this@CircleEraser.color, 0) }

    val maxRadius: Float
        get() {
            // The average of the half-width and half-height, using integer division: a 200x100
            // target gives (100 + 50) / 2 = 75.
            val maxCorner: Int = max(target.bounds.width() / 2, target.bounds.height() / 2)
            val shortestCorner: Int = min(target.bounds.width() / 2, target.bounds.height() / 2)
            return ((shortestCorner + maxCorner) / 2).toFloat()
        }

    override var onShrinkEnd = {}
    var onGrowEnd = {}
    val centerX: Float
        get() = target.center.x.toFloat()
    val centerY: Float
        get() = target.center.y.toFloat()

    override val size: Float
        get() = maxRadius

    override fun draw(canvas: Canvas, erasePaint: Paint): Boolean {
        // A target with zero-size bounds draws nothing.
        if (maxRadius == 0f) return false
        if (running) {
            // Closing phase: the hole shrinks while the overlay circle fades in
            val color = this.paint.color
            this.alpha += alphaStep
            if (this.alpha > 255) this.alpha = 255
            this.paint.color = ColorUtils.setAlphaComponent(color, this.alpha)
            radius += speed
            if (radius < 0) radius = 0f
            canvas.drawCircle(centerX, centerY, radius, erasePaint)
            canvas.drawCircle(centerX, centerY, radius, paint)
            if (radius == 0f) {
                onGrowEnd()
                onGrowEnd = {}
            }
            return radius != 0f
        }
        radius += speed
        if (radius > maxRadius) {
            radius = maxRadius
        }
        canvas.drawCircle(centerX, centerY, radius, erasePaint)
        // onShrinkEnd fires once, on the frame the hole reaches full size, and is then cleared.
        if (radius == maxRadius) {
            onShrinkEnd()
            onShrinkEnd = {}
        }
        return radius != maxRadius
    }

    override fun start() {
        // Reverses from the current radius so that closing takes about duration/16 frames. Radius
        // 75 and duration 400 give -3 per frame, and a color alpha of 255 gives an alpha step of
        // 255 / 25 = 10.
        speed = -radius / (duration / 16)
        alphaStep = (Color.alpha(color) / (duration / 16)).toInt()
        running = true
    }
}
