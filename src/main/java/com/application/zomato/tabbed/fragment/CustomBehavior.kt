/*
 * Hides and restores a location container above the scrolling content as the user scrolls
 * vertically, by animating its height. onNestedPreScroll adds up scroll distance in scrollOffset,
 * finds the container and records its height the first time, then posts a ScrollSnapRunnable to
 * the handler. That runnable compares the offset with the height and the current state to start
 * animateHide or animateShow. The animators' listeners move currentState through ANIMATING to
 * HIDDEN or SHOWN, and showIfHidden lets callers restore the container directly.
 */
package com.application.zomato.tabbed.fragment

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Rect
import android.os.Handler
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat

import com.application.zomato.R
import com.google.android.material.appbar.AppBarLayout
import com.library.zomato.ordering.crystal.v4.view.setHeight

class CustomBehavior : AppBarLayout.ScrollingViewBehavior {

    /**
     * [scrollOffset]: vertical scroll distance accumulated by this scroll behavior
     */
    private var scrollOffset = 0

    /**
     * [locationContainer] - the view to be hidden/unhidden on scrolling
     */
    private var locationContainer: View? = null

    /**
     * [initialBounds] - initialBounds for the view before animation
     */
    private var initialBounds: Rect? = null

    /**
     * [viewHeight] - Height of the view minus its margins
     */
    private var viewHeight = 0

    /**
     * [interpolator] - interpolator for animation
     */
    private val interpolator = androidx.interpolator.view.animation.FastOutSlowInInterpolator()

    /**
     * [currentState] - current State of the view
     */
    private var currentState: CURRENT_STATE = CURRENT_STATE.SHOWN

    /**
     *  [handler] - handler to handle all the events in this thread
     * */
    private val handler = Handler()

    /**
     * [duration] - ui animation duration
     */
    private val duration: Long = 200

    /**
     * [scrollThreshold] - scroll distance below which a scroll is ignored
     */
    private val scrollThreshold = 1

    /**
     * ANIMATING matches neither branch of ScrollSnapRunnable, so no new hide or show starts while
     * one is running.
     */
    enum class CURRENT_STATE {
        ANIMATING,
        SHOWN,
        HIDDEN
    }

    /**
     * Runs after onNestedPreScroll returns, because it is posted to the handler, so it reads
     * whatever offset and state the behavior holds at that moment.
     */
    private class ScrollSnapRunnable(private val view: View, private val behavior: CustomBehavior, private val consumed: IntArray) : Runnable {

        override fun run() {
            // Hiding needs more than twice the height of downward scroll, but showing needs only
            // more than one height upward. For example, with viewHeight 100, it hides after 201 px
            // down and shows after 101 px up.
            if (behavior.scrollOffset > behavior.viewHeight * 2 && behavior.currentState == CURRENT_STATE.SHOWN) {
                consumed[1] = behavior.viewHeight
                behavior.animateHide(view)
            } else if (behavior.scrollOffset < -behavior.viewHeight && behavior.currentState == CURRENT_STATE.HIDDEN) {
                consumed[1] = behavior.viewHeight
                behavior.animateShow(view)
            }
        }

    }

    constructor() : super()

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    /**
     * Only nested scrolls that include the vertical axis are accepted, so horizontal-only scrolls
     * never reach onNestedPreScroll.
     */
    override fun onStartNestedScroll(coordinatorLayout: CoordinatorLayout, child: View, directTargetChild: View, target: View, nestedScrollAxes: Int): Boolean {
        return nestedScrollAxes and ViewCompat.SCROLL_AXIS_VERTICAL != 0
    }

    /**
     * Returning true reports the request as handled, so the inherited handling for bringing a
     * child rectangle on screen is skipped.
     */
    override fun onRequestChildRectangleOnScreen(parent: CoordinatorLayout, child: View, rectangle: Rect, immediate: Boolean): Boolean {
        return true
    }

    /**
     * Scrolling down (positive dy) builds a positive offset and scrolling up builds a negative
     * one, and ScrollSnapRunnable compares that offset with viewHeight.
     */
    override fun onNestedPreScroll(coordinatorLayout: CoordinatorLayout, child: View, target: View, dx: Int, dy: Int, consumed: IntArray, type: Int) {

        /**
         * Do nothing for very small threshold scrolls
         */
        if (Math.abs(dy) < scrollThreshold) {
            // With a threshold of 1, only dy equal to 0 is skipped here.
            return
        }

        /**
         * Reset scrollOffset position on changing direction
         */
        if (dy > 0 && scrollOffset < 0 || dy < 0 && scrollOffset > 0) {
            // Zeroing the offset on a direction change means a hide or show needs an unbroken run
            // of scrolling in one direction.
            scrollOffset = 0
        }

        scrollOffset += dy

        /**
         * Initialize [locationContainer] if not present.
         */
        if (locationContainer == null) {
            // The container is looked up in the coordinator's parent, and only when that parent is
            // a LinearLayout. Otherwise it stays null, and the search repeats on every scroll.
            locationContainer = (coordinatorLayout.parent as? LinearLayout)?.findViewById<FrameLayout>(R.id.location_container)
        }

        locationContainer?.let {
            // Bounds and height are captured only once, while the container is still fully shown.
            // Later scrolls then keep the full height even after the view has shrunk.
            if (initialBounds == null) {
                initialBounds = Rect(it.left, it.top, it.right, it.bottom)

                viewHeight = it.bottom - it.top
            }
            handler.post(ScrollSnapRunnable(it, this, consumed))
        }


    }

    private fun animateHide(view: View) {
        initialBounds?.apply {
            // The animated value runs from 0 to viewHeight, and the height is set to viewHeight
            // minus that value. For example, with viewHeight 100, a value of 30 gives a height of
            // 70, ending at 0.
            ValueAnimator.ofInt(0, viewHeight).apply {
                this.interpolator = this@CustomBehavior.interpolator
                addUpdateListener { (view as View).setHeight(viewHeight - (it.animatedValue as Int).toInt()) }
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationStart(animation: Animator?) {
                        currentState = CURRENT_STATE.ANIMATING
                    }

                    override fun onAnimationEnd(animation: Animator?) {
                        currentState = CURRENT_STATE.HIDDEN
                    }
                })
                duration = this@CustomBehavior.duration
                start()
            }
        }
    }

    private fun animateShow(view: View) {
        initialBounds?.apply {
            // This is the reverse of animateHide: the value runs from viewHeight down to 0, so the
            // height grows from 0 back to viewHeight.
            ValueAnimator.ofInt(viewHeight, 0).apply {
                this.interpolator = this@CustomBehavior.interpolator
                addUpdateListener { (view as View).setHeight(viewHeight - (it.animatedValue as Int).toInt()) }
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationStart(animation: Animator?) {
                        currentState = CURRENT_STATE.ANIMATING
                    }

                    override fun onAnimationEnd(animation: Animator?) {
                        currentState = CURRENT_STATE.SHOWN
                    }
                })
                duration = this@CustomBehavior.duration
                start()
            }
        }
    }

    /**
     * Restores the container only if it has been found and is fully HIDDEN. It does nothing while
     * an animation is running or when the container is already shown.
     */
    fun showIfHidden() {
        locationContainer?.let {
            if (currentState == CURRENT_STATE.HIDDEN) {
                animateShow(it)
            }
        }
    }
}
