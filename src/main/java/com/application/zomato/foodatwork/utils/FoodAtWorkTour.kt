package com.application.zomato.foodatwork.utils

import android.app.Activity
import android.view.View
import com.application.zomato.R
import com.application.zomato.foodatwork.analytics.FawAnalytics
import com.application.zomato.startup.AppSettings
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.tour.SpotlightTour
import com.zomato.ui.android.tour.models.SpotlightConfig

object FoodAtWorkTour {

    /**
     * Reloaded from AppSettings on every call, so this only mirrors the last stored value.
     */
    private var walkthroughShown = false

    /**
     * Shows a spotlight tour for the given view if not already shown.
     *
     * @param activity The host activity.
     * @param view The view to highlight.
     * @param shadowColor Passed on to the spotlight config.
     * @param title Title string.
     * @param subtitle Subtitle string.
     */
    fun show(
        activity: Activity?,
        view: View?,
        shadowColor: Int = 0,
        title: String = ResourceUtils.getString(R.string.faw_tour_title),
        subtitle: String = ResourceUtils.getString(R.string.faw_tour_subtitle)
    ) {
        // Nothing is read or written when either argument is missing, so the stored flag stays
        // untouched.
        if (activity == null || view == null) return

        walkthroughShown = AppSettings.getBoolean("food_at_work_walkthrough", false)

        // Once the stored flag is true the tour is never built again.
        if (walkthroughShown) return

        val spotlightTour = SpotlightTour().setup(
            activity,
            SpotlightConfig(false, maskColor = shadowColor)
        )
        spotlightTour.addStep(view, title, subtitle)
        // The flag becomes whatever show() returns, so a tour that fails to show leaves it false
        // and is tried again on a later call.
        walkthroughShown = spotlightTour.show()

        // Runs before the analytics check so that a failed attempt stores false.
        AppSettings.setBoolean("food_at_work_walkthrough", walkthroughShown)

        if (walkthroughShown) {
            FawAnalytics.trackWalkThroughShown()
        }
    }
}
