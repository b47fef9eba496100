/*
 * Builds the fade and pulse animations for the video player controls. createControlsCallback wraps
 * the controls container and the two seek icons in a ControlsCallback: fadeTo animates the
 * container's alpha, and the flash methods reuse pulseView on one icon. pulseView drives one view
 * with two animation systems at once: an Animation set for alpha and a ViewPropertyAnimator for
 * horizontal scale. Small listener classes toggle visibility or chain the second scale step.
 */
package com.zomato.ui.android.video.baseViewModels.controls

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet

object ControlsAnimator {
    fun createControlsCallback(
        controlsViewGroup: View,
        rewindIcon: View,
        forwardIcon: View,
    ): ControlsCallback {
        return ControlsFader(controlsViewGroup, rewindIcon, forwardIcon)
    }

    /**
     * Plays a one-second pulse: alpha goes from its current value to 1 over 0–500 ms, then from 1
     * to 0 over 500–1000 ms, while scaleX goes 1.0 → 1.2 → 1.0 in two 500 ms steps; a null view
     * does nothing.
     */
    fun pulseView(hiddenView: View?) {
        hiddenView?.apply view@{
            // Cancels any running alpha set first, so a repeated flash starts over instead of
            // stacking animation sets.
            clearAnimation()
            val animationSet = AnimationSet(true)
            val fadeIn = AlphaAnimation(alpha, 1.0f).apply {
                duration = 500
                setAnimationListener(
                    ShowOnStartListener(this@view),
                )
            }
            val fadeOut = AlphaAnimation(1.0f, 0.0f).apply {
                startOffset = 500
                duration = 500
                setAnimationListener(
                    HideOnEndListener(this@view),
                )
            }
            animationSet.addAnimation(fadeIn)
            animationSet.addAnimation(fadeOut)
            startAnimation(animationSet)
            // Resets scale before animating, so a pulse interrupted mid-bounce starts again from
            // 1.0.
            scaleX = 1.0f
            animate().setDuration(500).scaleX(1.2f)
                .setListener(ScaleBounceListener(this))
                .start()
        }
    }

    private class ControlsFader(
        private val controlsViewGroup: View,
        private val rewindIcon: View,
        private val forwardIcon: View,
    ) : ControlsCallback {
        /**
         * Shows the container only when fading fully in and sets it GONE only after a full fade
         * out, so any alpha other than exactly 1 or 0 changes opacity without touching visibility.
         */
        override fun fadeTo(alpha: Float) {
            controlsViewGroup.animate()
                .alpha(alpha)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationStart(animation: Animator?) {
                        if (alpha == 1f) controlsViewGroup.visibility = View.VISIBLE
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        if (alpha == 0f) controlsViewGroup.visibility = View.GONE
                    }
                })
                .setDuration(200L)
                .start()
        }

        override fun flashRewindIcon() {
            pulseView(rewindIcon)
        }

        override fun flashForwardIcon() {
            pulseView(forwardIcon)
        }
    }

    private class ShowOnStartListener(private val view: View) : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation?) {
            view.visibility = View.VISIBLE
        }

        override fun onAnimationEnd(animation: Animation?) {}
        override fun onAnimationRepeat(animation: Animation?) {}
    }

    private class HideOnEndListener(private val view: View) : Animation.AnimationListener {
        override fun onAnimationEnd(animation: Animation?) {
            view.visibility = View.GONE
        }

        override fun onAnimationStart(animation: Animation?) {}
        override fun onAnimationRepeat(animation: Animation?) {}
    }

    private class ScaleBounceListener(private val view: View) : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            view.scaleX = 1.2f
            view.animate()
                .setDuration(500)
                .scaleX(1.0f)
                .setListener(null)
                .start()
        }
    }
}
