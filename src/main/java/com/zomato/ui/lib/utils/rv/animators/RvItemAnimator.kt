/*
 * Swaps DefaultItemAnimator's add and remove animations for animators built per view by the
 * factory. Each animator reports start and end back to RecyclerView through the dispatch calls.
 * The finished call is what lets RecyclerView treat the holder as done.
 */
package com.zomato.ui.lib.utils.rv.animators

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView

/**
 * A RecyclerView item animator that plays the factory's enter animator on an added row and its
 * exit animator on a removed one; moves and changes stay DefaultItemAnimator's.
 */
class RvItemAnimator(private val animatorFactory: AnimatorFactory) : DefaultItemAnimator() {

    override fun animateAdd(holder: RecyclerView.ViewHolder): Boolean {
        // A new enter animator is asked for on each add, for this holder's item view.
        val animator = animatorFactory.createEnterAnimator(holder.itemView)
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                dispatchAddStarting(holder)
            }

            override fun onAnimationEnd(animation: Animator) {
                animation.removeListener(this)
                // Without this, RecyclerView would keep the holder as animating and not finish the
                // add.
                dispatchAddFinished(holder)
            }
        })
        animator.start()
        // False because the animator has already started here, so RecyclerView need not call
        // runPendingAnimations for this add.
        return false
    }

    override fun animateRemove(holder: RecyclerView.ViewHolder): Boolean {
        val animator = animatorFactory.createExitAnimator(holder.itemView)
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                dispatchRemoveStarting(holder)
            }

            override fun onAnimationEnd(animation: Animator) {
                animation.removeListener(this)
                dispatchRemoveFinished(holder)
            }
        })
        animator.start()
        // False for the same reason as in animateAdd: the exit animator is already running.
        return false
    }
}
