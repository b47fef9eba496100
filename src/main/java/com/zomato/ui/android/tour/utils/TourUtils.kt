/*
 * Offers tour helpers that convert dp to pixels with the current display density, measure how tall
 * text wraps to at a given width, and build fade animations. Text measurement reuses one
 * anti-aliased TextPaint set up once in init, changing only its size on each call. Fade animations
 * accelerate then decelerate, keep their end alpha, and forward start and end events to optional
 * callbacks.
 */
package com.zomato.ui.android.tour.utils

import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.util.DisplayMetrics
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation

import com.zomato.commons.helpers.ResourceUtils

/**
 * Collection of utility functions.
 */
internal object TourUtils {

    /**
     * Shared by every measureTextHeight call, which overwrites its textSize each time, so the size
     * from the previous call never carries over.
     */
    private val textPaint: TextPaint = TextPaint()

    init {
        textPaint.isAntiAlias = true
    }

    /**
     * Converts the supplied DPs into pixels.
     */
    fun dpToPx(dp: Int): Int {
        val displayMetrics: DisplayMetrics = ResourceUtils.getDisplayMetrics()
        val logicalDensity = displayMetrics.density
        // 10 dp at density 2.5 gives 25 px, truncated toward zero.
        val value = dp * logicalDensity
        return value.toInt()
    }

    /**
     * Measures the required height for the provided text with the supplied arguments
     */
    fun measureTextHeight(text: String, textSize: Float, width: Int): Float {
        textPaint.textSize = textSize

        // A spacing multiplier of 1.0 with 0 extra keeps the natural line height, and includePad
        // false leaves out font padding, so the height covers only the wrapped lines.
        val staticLayout = StaticLayout(text, textPaint, width, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false)
        return staticLayout.height.toFloat()
    }

    /**
     * Utility method to create a fade animation.
     */
    fun createFadeAnimation(fromAlpha: Float, toAlpha: Float, duration: Long,
                            startListener: () -> Unit = {},
                            endListener: () -> Unit = {}): AlphaAnimation {
        val anim = AlphaAnimation(fromAlpha, toAlpha)
        anim.duration = duration
        // Keeps the final alpha after the animation ends, so a fade to 0 leaves the view
        // invisible.
        anim.fillAfter = true
        anim.interpolator = AccelerateDecelerateInterpolator()
        // Only start and end are forwarded to the callbacks; repeat events are ignored.
        anim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation) {
                // no-op
            }

            override fun onAnimationEnd(animation: Animation) {
                endListener.invoke()
            }

            override fun onAnimationStart(animation: Animation) {
                startListener.invoke()
            }
        })
        return anim
    }
}
