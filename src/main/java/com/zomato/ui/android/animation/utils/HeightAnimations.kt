package com.zomato.ui.android.animation.utils

import android.animation.ValueAnimator
import android.view.View

/**
 * Shows the view and animates its height from the current one to [targetHeight] px.
 */
fun View.expand(duration: Long, targetHeight: Int) {
    visibility = View.VISIBLE
    animateHeight(this, duration, targetHeight)
}

/**
 * Animates the view's height from the current one down to [targetHeight] px.
 */
fun View.collapse(duration: Long, targetHeight: Int) {
    // Visibility is left as it is, so a view collapsed to 0 px is still VISIBLE.
    animateHeight(this, duration, targetHeight)
}

private fun animateHeight(view: View, duration: Long, targetHeight: Int) {
    // Starts from the laid-out height, so a view not yet measured (height 0) grows from 0.
    ValueAnimator.ofInt(view.height, targetHeight).apply {
        this.duration = duration
        addUpdateListener {
            // Without layout params the frame is skipped and the height doesn't change.
            view.layoutParams?.let { params ->
                params.height = it.animatedValue as Int
                view.layoutParams = params
            }
        }
        start()
    }
}
