package com.application.zomato.newRestaurant.widgets.floating

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.Window
import android.view.animation.Interpolator
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import androidx.core.view.ViewPropertyAnimatorListenerAdapter
import com.application.zomato.R

/**
 * ZFloatingBar - A floating bar UI component that is added to a suitable parent view
 * and slides up into place once it has been laid out.
 */
class ZFloatingBar private constructor(
    private val parentView: ViewGroup,
    zFloatingBarData: UserActionStates?,
    private val uiListener: ZFloatingUIListener?
) {
    // Floating listener for item configuration
    private val floatingListenerImpl by lazy {
        // Lazy, but first read in init, so it is always created during construction.
        IZFloatingListenerImpl(zFloatingBarData)
    }

    // Current visibility status
    private var visibilityStatus: VisibilityStatus = VisibilityStatus.NOT_VISIBLE

    // Content layout for this floating bar
    private var contentLayout: ZFloatingBarContentLayout? = null

    // Flag to track if we've already dispatched the item root view ready callback
    private var itemRootViewDispatched = false

    init {
        // Create the content layout
        val layoutInflater = LayoutInflater.from(parentView.context)
        // attachToParent is false; the layout is added to the parent later in attachToWindow.
        contentLayout = layoutInflater.inflate(
            R.layout.layout_zfloating_bar,
            parentView,
            false
        ) as ZFloatingBarContentLayout

        contentLayout?.let { contentLayout ->
            contentLayout.setZFloatingListener(floatingListenerImpl)
            contentLayout.setZFloatingUIListener(uiListener)
            // Items are populated before the bar is attached or shown.
            contentLayout.populateItems()
        }
    }

    /**
     * Add this floating bar to its parent view and show it.
     *
     * @param window The window whose decor view background is used for the blur
     */
    fun attachToWindow(window: Window) {
        contentLayout?.let { contentLayout ->
            // Add the layout to the parent view if not already added
            if (contentLayout.parent == null) {
                // The parent check keeps repeat calls from adding the same view twice; blur setup
                // also runs only on the first add.
                parentView.addView(contentLayout)

                // Only setup blur if we have a contentLayout
                contentLayout?.let {
                    it.setupBlur(window.decorView.background)
                }
            }

            // The slide-in uses the measured height, so it waits until layout has finished.
            if (ViewCompat.isLaidOut(contentLayout)) {
                // Layout is already complete, show with animation
                if (visibilityStatus == VisibilityStatus.NOT_VISIBLE) {
                    // Skipped while ANIMATING or VISIBLE, so repeat calls never restart the
                    // animation.
                    showWithAnimation()
                }
            } else {
                // Need to wait for layout completion
                contentLayout.viewTreeObserver.addOnGlobalLayoutListener(
                    ZFloatingBarLayoutListener(contentLayout, this, window)
                )
            }
        }
    }

    /**
     * Show the floating bar with a slide-up animation
     */
    private fun showWithAnimation() {
        // Starts one full height below its resting place, e.g. 120 px tall gives translationY 120
        // animated to 0 over 450 ms.
        contentLayout?.let { contentLayout ->
            // Set initial position (off-screen)
            contentLayout.translationY = contentLayout.height.toFloat()

            // Animate into view
            ViewCompat.animate(contentLayout)
                .translationY(0f)
                .setInterpolator(interpolator)
                .setDuration(450)
                .setListener(ZFloatingBarAnimationListener(contentLayout, this))
                .start()
        }
    }

    /**
     * Get the current ZFloatingBar data
     */
    fun getZFloatingBarData(): UserActionStates? {
        return floatingListenerImpl.getZFloatingBarData()
    }

    /**
     * Update the ZFloatingBar data
     */
    fun updateZFloatingBarData(zFloatingBarData: UserActionStates) {
        // The new data is stored first, so the scheduled refresh reads it.
        floatingListenerImpl.setZFloatingBarData(zFloatingBarData)
        contentLayout?.scheduleRefresh()
    }

    /**
     * Dispatch the item root view ready callback if not already done
     */
    private fun dispatchItemRootView() {
        // Guarded so listeners get onItemRootViewReady once even if the animation ends again.
        if (!itemRootViewDispatched) {
            itemRootViewDispatched = true
            contentLayout?.let { contentLayout ->
                uiListener?.onItemRootViewReady(
                    contentLayout.findViewById(R.id.itemRootView)
                )
            }
        }
    }

    /**
     * Listener for layout changes to ensure proper measurement before animation
     */
    private class ZFloatingBarLayoutListener(
        private val view: View,
        private val bar: ZFloatingBar,
        private val window: Window
    ) : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // Global layout can fire before the view has a size; the listener stays registered
            // until both sides are positive.
            if (view.measuredWidth > 0 && view.measuredHeight > 0) {
                // Removed before animating so later layout passes do not trigger it again.
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)

                view as ZFloatingBarContentLayout

                if (bar.visibilityStatus == VisibilityStatus.NOT_VISIBLE) {
                    bar.showWithAnimation()
                }
            }
        }
    }

    /**
     * Animation listener for the floating bar entrance animation
     */
    private class ZFloatingBarAnimationListener(
        private val contentLayout: ZFloatingBarContentLayout,
        private val bar: ZFloatingBar
    ) : ViewPropertyAnimatorListenerAdapter() {
        override fun onAnimationStart(view: View?) {
            // Made visible when the animation starts, as it already sits off-screen.
            contentLayout.visibility = View.VISIBLE
            bar.visibilityStatus = VisibilityStatus.ANIMATING
        }

        override fun onAnimationEnd(view: View?) {
            bar.visibilityStatus = VisibilityStatus.VISIBLE
            // The root-view callback fires only after the bar reaches its resting place.
            bar.dispatchItemRootView()
        }
    }

    /**
     * Enum representing the visibility status of the floating bar
     */
    enum class VisibilityStatus {
        VISIBLE, ANIMATING, NOT_VISIBLE
    }

    /**
     * Factory for creating ZFloatingBar instances
     */
    companion object ZFloatingBarFactory {
        // Interpolator for animations
        private val interpolator: Interpolator = androidx.interpolator.view.animation.FastOutSlowInInterpolator()

        /**
         * Find a suitable parent view for the floating bar based on the provided view
         */
        private fun findSuitableParent(view: View): ViewGroup? {
            var currentView: View? = view
            var fallback: ViewGroup? = null

            // Walks up the tree: a CoordinatorLayout or the android.R.id.content frame wins at
            // once; otherwise the topmost other FrameLayout found is used.
            do {
                if (currentView is CoordinatorLayout) {
                    return currentView
                } else if (currentView is FrameLayout) {
                    if (currentView.getId() == android.R.id.content) {
                        return currentView
                    } else {
                        fallback = currentView
                    }
                }
                // Stops at a parent that is not a View, such as the view root.
                currentView = currentView?.parent as? View
            } while (currentView != null)

            return fallback
        }

        /**
         * Create a ZFloatingBar instance
         *
         * @param view A view to help locate a suitable parent
         * @param uiListener Listener for UI events
         * @return A new ZFloatingBar instance
         */
        fun createZFloatingBar(
            view: View,
            zFloatingBarData: UserActionStates,
            uiListener: ZFloatingUIListener?
        ): ZFloatingBar {
            // Fails fast when no CoordinatorLayout or FrameLayout exists among the view and its
            // ancestors.
            val parent = findSuitableParent(view)
                ?: throw IllegalArgumentException("No suitable parent found")

            return ZFloatingBar(parent, zFloatingBarData, uiListener)
        }
    }
}
