/*
 * Collects tour steps for views, then overlays a SpotlightView on the window's decor view and
 * hands it the steps, config and callbacks. setup must run before show because the config is
 * lateinit. hide only works after a show that created the overlay. The activity is held weakly,
 * and the window chosen in show is kept so removeViewFromActivity detaches the overlay from the
 * same decor view.
 */
package com.zomato.ui.android.tour

import android.app.Activity
import android.view.ContextThemeWrapper
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.zomato.ui.android.R
import com.zomato.ui.android.tour.models.EraserType
import com.zomato.ui.android.tour.models.NextTouch
import com.zomato.ui.android.tour.models.SpotlightConfig
import com.zomato.ui.android.tour.models.TourStep
import com.zomato.ui.android.tour.target.ViewTarget
import com.zomato.ui.android.utils.ViewUtils
import java.lang.ref.WeakReference
import java.util.LinkedList
import java.util.Queue

class SpotlightTour {

    /**
     * Steps in insertion order; show passes this same queue to the overlay.
     */
    private val list: Queue<TourStep> by lazy { LinkedList<TourStep>()}
    private lateinit var spotlightConfig: SpotlightConfig
    private lateinit var spotlightView: SpotlightView
    private var hasButton = false
    private var buttonIcon: Int = 0
    private var headerText: String? = null
    private var footerText: String? = null
    private var buttonText: String = ""
    /**
     * Held weakly so a pending tour does not keep the activity alive; show returns false once it
     * has been cleared.
     */
    private var activityRef: WeakReference<Activity> = WeakReference(null)
    private var window: Window? = null
    private var buttonLabelRes: Int = R.string.done
    private var nextListener: (Int, NextTouch) -> Unit = { _, _ -> }
    private var skipListener: (Int) -> Unit = { _ -> }
    private var finishListener: () -> Unit = {  }

    fun setWindow(window: Window?) {
        this.window = window
    }

    fun setButtonLabel(@StringRes resId: Int) {
        buttonLabelRes = resId
    }

    fun setup(activity: Activity, spotlightConfig: SpotlightConfig): SpotlightTour {
        activityRef = WeakReference(activity)
        // Copies the caller's config with the status bar height filled in.
        this.spotlightConfig = spotlightConfig.copy(
            statusBarHeight = ViewUtils.getStatusBarHeight()
        )
        return this
    }


    /**
     * show adds this button content to the overlay only if this method has been called.
     */
    fun setButton(@DrawableRes buttonIcon: Int, buttonText: String, headerText: String?,
                  footerText: String?): SpotlightTour {
        hasButton = true
        this.buttonIcon = buttonIcon
        this.buttonText = buttonText
        this.headerText = headerText
        this.footerText = footerText
        return this
    }


    /**
     * Every step starts with the next label, and show switches the last step to buttonLabelRes. A
     * null eraser type falls back to DECIDE, while radius is passed on as given.
     */
    fun addStep(
        view: View, title: String, subtitle: String,
        eraserType: EraserType? = EraserType.DECIDE, radius: Float? = 0f
    ): SpotlightTour {
        list.add(
            TourStep(
                ViewTarget(view), title, subtitle,
                R.string.next, eraserType ?: EraserType.DECIDE, radius
            )
        )
        return this
    }

    fun setFinishListener(finish: () -> Unit): SpotlightTour {
        finishListener = finish
        return this
    }

    /**
     * Returns true only when the overlay was added and its intro shown. It returns false if the
     * activity is gone, if any target sits at the window origin, or if the decor view is not a
     * ViewGroup.
     */
    fun show(): Boolean {
        if (list.isNotEmpty()) {
            list.last().position = buttonLabelRes
        }
        val activity = activityRef.get() ?: return false
        // A target still at the window origin has not been laid out yet
        for (step in list) {
            val location = intArrayOf(0, 0)
            // A step whose view is null leaves the location at (0, 0), so it also fails this
            // check.
            step.target.view?.getLocationInWindow(location)
            if (location[0] == 0 && location[1] == 0) {
                return false
            }
        }
        spotlightView = SpotlightView(ContextThemeWrapper(activity, R.style.AppTheme))
        if (hasButton) {
            spotlightView.setContent(buttonIcon, buttonText, headerText, footerText)
        }
        spotlightView.start(spotlightConfig, list)
        spotlightView.nextListener = nextListener
        spotlightView.skipListener = skipListener
        spotlightView.finishListener = finishListener
        val removeView = ::removeViewFromActivity
        spotlightView.removeViewFromActivity = removeView
        // Stored so removeViewFromActivity later uses this same window.
        window = window ?: activity.window
        val rootView = window?.decorView as? ViewGroup

        rootView?.let { rootView ->
            rootView.addView(spotlightView)
            spotlightView.showIntro()
            return true
        }
        return false
    }

    /**
     * Throws if show returned before creating the overlay, since spotlightView is lateinit.
     */
    fun hide() {
        spotlightView.dismiss()
    }

    fun removeViewFromActivity() {
        val rootView = window?.decorView as? ViewGroup
        rootView?.removeView(spotlightView)
        activityRef.clear()
    }
}
