/*
 * Shows a one-time spotlight tour for the OTOF intro, using the title and first subtitle from
 * TourData. showIntroTour builds the shared SpotlightTour if needed, saves the window, and shows
 * one step only while the "otof_intro_tour_shown" preference is false, then saves it as true.
 * While a tour is on screen the shown flag blocks another. When the tour finishes, its listener
 * removes the view and resets both tour and shown.
 */
package com.library.zomato.ordering.menucart.tours

import com.library.zomato.ordering.R
import android.app.Activity
import android.view.View
import android.view.Window
import com.library.zomato.ordering.common.OrderPreferences
import com.zomato.ui.android.tour.SpotlightTour
import com.zomato.ui.android.tour.models.SpotlightConfig
import com.zomato.ui.android.tour.models.TourData

object OtofTourManager {

    var tour: SpotlightTour? = null
    private var shown: Boolean = false
    private var window: Window? = null

    fun setShown(isShown: Boolean) {
        shown = isShown
    }

    fun showIntroTour(activity: Activity, view: View, window: Window?, tourData: TourData) {
        // Create tour if not.
        if (tour == null) {
            createTour(activity)
        }
        // Saved on every call, even when no tour will be shown.
        this.window = window
        if (!OrderPreferences.getBoolean("otof_intro_tour_shown", false)) {
            val title = tourData.title?.text ?: ""
            val subtitle = tourData.subtitle1?.text ?: ""
            showTour(view, title, subtitle)
            OrderPreferences.setBoolean("otof_intro_tour_shown", true)
        }
    }

    // Creates tour object
    private fun createTour(activity: Activity) {
        tour = SpotlightTour().setup(activity, SpotlightConfig(false))
        // Reset state when the tour finishes.
        tour?.setFinishListener {
            tour?.removeViewFromActivity()
            tour = null
            shown = false
        }
    }

    private fun showTour(
        view: View,
        title: String,
        subtitle: String
    ) {
        // Blocks a second step while a tour is still open, and setShown can set or clear this
        // guard from outside.
        if (shown) return

        tour?.setWindow(window)

        tour?.addStep(view, title, subtitle)
        tour?.setButtonLabel(R.string.ok)
        tour?.show()
        shown = true
    }
}
