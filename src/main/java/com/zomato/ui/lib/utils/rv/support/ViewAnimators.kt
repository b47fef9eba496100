/*
 * Builds property animators for views without starting them, so the caller runs or combines them.
 * Each method except fadeOut first makes a hidden view visible, since the animation would not show
 * otherwise. The interpolators are single shared instances, handed out to callers so they can be
 * reused.
 */
package com.zomato.ui.lib.utils.rv.support

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.view.animation.Interpolator

class ViewAnimators {

    companion object Factory {

        /**
         * Created once in the companion and returned by the getters, so all callers share the same
         * objects.
         */
        private val decelerateInterpolator = DecelerateInterpolator()
        private val accelerateInterpolator = AccelerateInterpolator()

        fun getDecelerateInterpolator(): DecelerateInterpolator = decelerateInterpolator

        fun getAccelerateInterpolator(): AccelerateInterpolator = accelerateInterpolator

        /**
         * Fade in view. Set view visible beforehand.
         */
        fun fadeIn(view: View, duration: Long): Animator {
            // Makes a GONE or INVISIBLE view VISIBLE, because an alpha change alone would not show
            // it; alpha always starts from 0.
            when (view.visibility) {
                View.GONE, View.INVISIBLE -> view.visibility = View.VISIBLE
            }
            return ObjectAnimator.ofFloat<View>(view, View.ALPHA, 0f, 1f).also {
                it.duration = duration
            }
        }

        /**
         * Fade out view.
         */
        fun fadeOut(view: View, duration: Long = 300, hideOnEnd: Boolean = false): Animator {
            // Alpha goes from 1 to 0 over 300 ms by default; the view keeps its visibility unless
            // hideOnEnd is set.
            val animator = ObjectAnimator.ofFloat<View>(view, View.ALPHA, 1f, 0f)
            // With hideOnEnd, the view becomes GONE once the animation ends, so it stops taking
            // layout space.
            if (hideOnEnd) {
                animator.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator?) {
                        super.onAnimationEnd(animation)
                        view.visibility = View.GONE
                    }
                })
            }
            animator.duration = duration
            return animator
        }

        fun translateY(view: View, duration: Long, interpolator: Interpolator, vararg values: Float): Animator {
            when (view.visibility) {
                View.GONE, View.INVISIBLE -> view.visibility = View.VISIBLE
            }
            // The values are translationY keyframes, such as 100f, 0f to slide from 100 px below
            // the resting place back to it.
            return ObjectAnimator.ofFloat<View>(view, View.TRANSLATION_Y, *values).also {
                it.duration = duration
                it.interpolator = interpolator
            }
        }

        fun scale(view: View, duration: Long, vararg values: Float): Animator {
            when (view.visibility) {
                View.GONE, View.INVISIBLE -> view.visibility = View.VISIBLE
            }
            // X and Y get the same keyframes, so the view keeps its aspect ratio.
            val scaleAnimateX = ObjectAnimator.ofFloat<View>(view, View.SCALE_X, *values)
            val scaleAnimateY = ObjectAnimator.ofFloat<View>(view, View.SCALE_Y, *values)
            // The duration set on the AnimatorSet applies to both child animators, which play
            // together.
            return AnimatorSet().also {
                it.playTogether(scaleAnimateX, scaleAnimateY)
                it.duration = duration
            }
        }
    }
}
