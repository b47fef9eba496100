/*
 * Notifies a listener once a RecyclerView has no running item animations. scheduleIdleCheck posts
 * a check to a Handler. If the view is still animating, the check asks the item animator to call
 * back when it finishes, and that callback schedules another check. onIdle fires only from a check
 * that finds the view idle, and only if a listener is set.
 */
package com.library.zomato.ordering.home

import android.os.Handler
import androidx.recyclerview.widget.RecyclerView

class IdleNotifier(private val recyclerView: RecyclerView) {
    private var listener: IdleListener? = null
    private val handler = Handler()
    private val idleCheckRunnable = Runnable { checkIdleAndNotify() }

    interface IdleListener {
        fun onIdle()
    }

    fun setListener(listener: IdleListener?) {
        this.listener = listener
    }

    fun scheduleIdleCheck() {
        handler.post(idleCheckRunnable)
    }

    private val animatorListener = object : RecyclerView.ItemAnimator.ItemAnimatorFinishedListener {
        override fun onAnimationsFinished() {
            scheduleIdleCheck()
        }
    }

    private fun checkIdleAndNotify() {
        if (recyclerView.isAnimating) {
            // Check again once the item animator has finished
            recyclerView.itemAnimator?.isRunning(animatorListener)
        } else {
            listener?.onIdle()
        }
    }
}
