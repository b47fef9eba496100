/*
 * Draws a pulsing backdrop: RIPPLE_COUNT centred circles, each 64dp square, are inserted behind
 * the layout's children and grow fourfold while fading out. They are staggered so a new pulse
 * starts every third of the cycle. All animators are built once in init and share one AnimatorSet.
 * startRippleAnimation shows the circles and starts the set, stopRippleAnimation ends it and hides
 * them, and isRippleAnimationRunning keeps either call from acting twice.
 */
package com.zomato.ui.android.customViews.ripplePulse

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.RelativeLayout

/**
 * A layout that pulses: [RIPPLE_COUNT] filled circles ([RippleView]) grow from its centre and fade
 * out, one after another, while the animation runs. Its children sit on top of the circles.
 */
class RippleBackground @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    private val rippleViews = ArrayList<RippleView>()
    private var animatorSet: AnimatorSet? = null
    var isRippleAnimationRunning = false
        private set

    init {
        val density = resources.displayMetrics.density
        val strokeWidth = 2 * density
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
            color = Color.argb(64, 203, 32, 45)
        }
        // At density 2 this is 128 px, growing to 512 px at the end of each pulse with SCALE 4.
        val size = (64 * density).toInt()
        val animators = ArrayList<Animator>()
        for (i in 0 until RIPPLE_COUNT) {
            val view = RippleView(context, strokeWidth, paint)
            val params = LayoutParams(size, size).apply { addRule(CENTER_IN_PARENT, TRUE) }
            // Index 0 puts each circle before the existing children, so the circles draw behind
            // them.
            addView(view, 0, params)
            rippleViews.add(view)
            // Staggers the circles: with 3000 ms and three circles, the delays are 0, 1000 and
            // 2000 ms.
            val delay = i * DURATION / RIPPLE_COUNT
            animators.add(pulse(view, "scaleX", 1f, SCALE, delay))
            animators.add(pulse(view, "scaleY", 1f, SCALE, delay))
            animators.add(pulse(view, "alpha", 1f, 0f, delay))
        }
        animatorSet = AnimatorSet().apply {
            interpolator = AccelerateDecelerateInterpolator()
            playTogether(animators)
        }
    }

    private fun pulse(view: RippleView, property: String, from: Float, to: Float, delay: Long) =
        ObjectAnimator.ofFloat(view, property, from, to).apply {
            // Infinite RESTART repeats jump back to scale 1 and full alpha, so each circle pulses
            // from the centre again.
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.RESTART
            startDelay = delay
            duration = DURATION
        }

    fun startRippleAnimation() {
        if (isRippleAnimationRunning) return
        rippleViews.forEach { it.visibility = VISIBLE }
        animatorSet?.start()
        isRippleAnimationRunning = true
    }

    fun stopRippleAnimation() {
        if (!isRippleAnimationRunning) return
        animatorSet?.end()
        rippleViews.forEach { it.visibility = INVISIBLE }
        isRippleAnimationRunning = false
    }

    private companion object {
        const val RIPPLE_COUNT = 3
        const val DURATION = 3000L
        const val SCALE = 4f
    }
}
