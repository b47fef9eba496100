/*
 * Builds RecyclerView item animators: an entering view fades in while sliding up from one view
 * height below into place over duration, and an exiting view only fades out.
 */
package com.zomato.ui.lib.utils.rv.animators

import android.animation.Animator
import android.animation.AnimatorSet
import android.view.View
import com.zomato.ui.lib.utils.rv.support.ViewAnimators

/**
 * [AnimatorFactory] that provide slide-in animation
 *
 * @param duration How long the animation should be
 *
 * @see [AnimatorFactory]
 */
class SlideAnimator(
    private val duration: Long = 300
) : AnimatorFactory {

    override fun createEnterAnimator(view: View): Animator {
        return createSlideInAnimator(view)
    }

    /**
     * Both bounds-taking overloads return null and build no animator.
     */
    override fun createEnterAnimator(view: View, left: Int, top: Int, right: Int, bottom: Int): Animator? {
        return null
    }

    override fun createExitAnimator(view: View): Animator {
        return ViewAnimators.fadeOut(view)
    }

    override fun createExitAnimator(view: View, left: Int, top: Int, right: Int, bottom: Int): Animator? {
        return null
    }

    private fun createSlideInAnimator(view: View): Animator {
        val fade = ViewAnimators.fadeIn(view, duration)
        // Starts one view height down: a 200px row begins at 200px and decelerates to 0, while an
        // unmeasured view with height 0 does not slide.
        val slide = ViewAnimators.translateY(
            view,
            duration,
            ViewAnimators.getDecelerateInterpolator(),
            view.height.toFloat(),
            0f
        )
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(fade, slide)
        animatorSet.duration = duration
        return animatorSet
    }
}
