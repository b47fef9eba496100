/*
 * Animates a rounded-rect hole over a target. The left and right edges open outward from the
 * target's center to its bounds; after start, they move back to the center while an overlay rect
 * fades in. Each drawn rect extends 16 px beyond the target's bounds on every side.
 */
package com.zomato.ui.android.tour.eraserShape

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import androidx.core.graphics.ColorUtils
import com.zomato.ui.android.tour.target.Target2

internal class RoundRectEraser(
    val duration: Long,
    val target: Target2,
    private val cornerRadius: Float,
    val color: Int
) :
    EraserShape {

    private var alpha = 0
    private var alphaStep = 0
    private var running = false
    /**
     * A positive step sized to reach the left bound in duration/16 frames; bounds left 100, center
     * 200 and duration 320 give 100 / 20 = 5 px.
     */
    var speed = (centerX - target.bounds.left) / (duration / 16)
    private var left = centerX
    private var right = centerX
    private val paint = Paint().apply { this.color = ColorUtils.setAlphaComponent(this@RoundRectEraser.color, 0) }
    var onGrowEnd = {}
    override var onShrinkEnd = {}
    val centerX: Float
        get() = target.center.x.toFloat()

    override val size: Float
        get() = ((target.bounds.bottom - target.bounds.top) / 2f)

    override fun draw(canvas: Canvas, erasePaint: Paint): Boolean {
        val bound = target.bounds
        if (running) {
            // Closing phase: the edges move back to the center while the overlay fades in
            val color = this.paint.color
            this.alpha += alphaStep
            if (this.alpha > 255) this.alpha = 255
            this.paint.color = ColorUtils.setAlphaComponent(color, this.alpha)
            left -= speed
            right += speed
            // Both edges are clamped at the center so they never cross over it.
            if (left > centerX) {
                left = centerX
            }
            if (right < centerX) {
                right = centerX
            }
            canvas.drawRoundRect(
                RectF(left - 16, bound.top - 16f, right + 16, bound.bottom + 16f),
                cornerRadius,
                cornerRadius,
                erasePaint
            )
            canvas.drawRoundRect(
                RectF(left - 16, bound.top - 16f, right + 16, bound.bottom + 16f),
                cornerRadius,
                cornerRadius,
                paint
            )
            // The callback fires when the hole has closed at the center.
            if (left == centerX && right == centerX) {
                onGrowEnd()
                onGrowEnd = {}
            }
            return left != centerX || right != centerX
        }
        left -= speed
        right += speed
        if (left < bound.left) {
            left = bound.left.toFloat()
        }
        if (right > bound.right) {
            right = bound.right.toFloat()
        }
        canvas.drawRoundRect(
            RectF(left - 16, bound.top - 16f, right + 16, bound.bottom + 16f),
            cornerRadius,
            cornerRadius,
            erasePaint
        )
        // The opening ends when either edge reaches its bound; the callback then fires once and is
        // cleared.
        if (left == bound.left.toFloat() || right == bound.right.toFloat()) {
            onShrinkEnd()
            onShrinkEnd = {}
        }
        return left != bound.left.toFloat() || right != bound.right.toFloat()
    }

    override fun start() {
        // Here left is at or left of the center, so speed turns negative and the edges move back
        // inward; left 100, center 200 and 20 frames give -5.
        speed = (left - centerX) / (duration / 16)
        alphaStep = (Color.alpha(color) / (duration / 16)).toInt()
        running = true
    }
}
