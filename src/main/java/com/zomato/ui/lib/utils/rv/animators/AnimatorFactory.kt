package com.zomato.ui.lib.utils.rv.animators

import android.animation.Animator
import android.view.View

/**
 * An object that define the an operation within a view lifecycle.
 * It is used for define an animation or a transition when view is added or removed from
 * the [RecyclerView]'s view hierarchy.
 */
interface AnimatorFactory {

    fun createEnterAnimator(view: View): Animator
    fun createExitAnimator(view: View): Animator

    /**
     * Variants given the view's bounds; returning null means no animation for that case.
     */
    fun createEnterAnimator(view: View, left: Int, top: Int, right: Int, bottom: Int): Animator?
    fun createExitAnimator(view: View, left: Int, top: Int, right: Int, bottom: Int): Animator?
}
