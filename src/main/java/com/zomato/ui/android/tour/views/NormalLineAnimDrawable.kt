/*
 * startLineAnim runs a ValueAnimator from 0 to 1. Each frame stores the fraction in progress and
 * invalidates the drawable. draw reads the current points on every frame and moves each line's end
 * by that fraction, so points changed mid-run show at once. The duration and listener are read
 * only when an animator is built. Calling startLineAnim again cancels the running animator and
 * starts over from 0.
 */
package com.zomato.ui.android.tour.views

import android.animation.Animator
import android.animation.ValueAnimator
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import com.zomato.ui.android.tour.models.HighlightBounds

/**
 * Draws the tour's connector lines growing from their start to their end over the line duration,
 * with a dot of circleRadius at the end once a line is complete. The listener hears when the
 * lines are drawn.
 */
class NormalLineAnimDrawable(private val paint: Paint, private val circleRadius: Float) : Drawable() {

    private var points: List<HighlightBounds> = emptyList()
    /**
     * Milliseconds; a change applies only to the next startLineAnim.
     */
    private var duration = 300L
    private var listener: Animator.AnimatorListener? = null
    private var progress = 0f
    private var animator: ValueAnimator? = null

    fun setLineAnimDuration(duration: Long) {
        this.duration = duration
    }

    fun setPoints(points: MutableList<HighlightBounds>) {
        this.points = points
        invalidateSelf()
    }

    fun setmListner(listener: Animator.AnimatorListener?) {
        this.listener = listener
    }

    fun startLineAnim() {
        // Cancelling the old animator makes its listener hear a cancel and an end before the new
        // run begins.
        animator?.cancel()
        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = this@NormalLineAnimDrawable.duration
            addUpdateListener {
                progress = it.animatedValue as Float
                invalidateSelf()
            }
            listener?.let { addListener(it) }
            start()
        }
    }

    override fun draw(canvas: Canvas) {
        for (line in points) {
            // Example: start (0, 10f), end (100, 50f) and progress 0.5 give x = 50, y = 30, so the
            // line reaches halfway.
            val x = line.startX + (line.endX - line.startX) * progress
            val y = line.startY + (line.endY - line.startY) * progress
            canvas.drawLine(line.startX.toFloat(), line.startY, x, y, paint)
            // The dot appears only once progress reaches the animator's final value of 1. It stays
            // after that, because progress is not reset.
            if (progress >= 1f) {
                canvas.drawCircle(x, y, circleRadius, paint)
            }
        }
    }

    override fun setAlpha(alpha: Int) {
        // This changes the Paint passed to the constructor itself, so anything else drawing with
        // that Paint is affected too.
        paint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
        invalidateSelf()
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
