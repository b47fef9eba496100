package com.zomato.ui.lib.utils.rv.animators

import android.animation.Animator
import android.animation.AnimatorSet
import android.view.View
import com.zomato.ui.lib.utils.rv.support.ViewAnimators

/**
 * This is an object that implements the [AnimatorFactory] allowing developer to
 * add [Animator] to an View which is currently being added/removed
 * from Recycler View. Entering views slide, fade and scale in; exiting views
 * slide, fade and scale out over a shorter time.
 *
 * @see AnimatorFactory
 */
class BounceAnimator(private val duration: Long = 300L) : AnimatorFactory {

    override fun createEnterAnimator(view: View): Animator {
        // Offset is height/80, e.g. 8px for a 640px view; the fixed 300ms is replaced by duration
        // at line 405.
        val slide = ViewAnimators.translateY(
            view,
            300L,
            ViewAnimators.getDecelerateInterpolator(),
            (view.height / 80).toFloat(),
            0f
        )

        val fade = ViewAnimators.fadeIn(view, duration)
        // Starts 5% larger and settles to normal size.
        val scale = ViewAnimators.scale(view, duration, 1.05f, 1.0f)

        val animatorSet = AnimatorSet()
        animatorSet.playTogether(slide, fade, scale)
        animatorSet.duration = duration
        return animatorSet
    }

    override fun createEnterAnimator(view: View, left: Int, top: Int, right: Int, bottom: Int): Animator? {
        return null
    }

    override fun createExitAnimator(view: View): Animator {
        // Moves up by height/80 while speeding up, the reverse of the entry slide.
        val slide = ViewAnimators.translateY(
            view,
            150L,
            ViewAnimators.getAccelerateInterpolator(),
            0f,
            -(view.height / 80).toFloat()
        )

        val fade = ViewAnimators.fadeOut(view, 150L)
        val scale = ViewAnimators.scale(view, 150L, 1.00f, 0.95f)


        val animatorSet = AnimatorSet()
        animatorSet.playTogether(slide, fade, scale)
        // Exit always lasts 150ms, whatever duration is passed in.
        animatorSet.duration = 150
        return animatorSet
    }

    override fun createExitAnimator(view: View, left: Int, top: Int, right: Int, bottom: Int): Animator? {
        return null
    }
}
