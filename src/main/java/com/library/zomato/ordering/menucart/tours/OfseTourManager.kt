/*
 * Shows a one-time spotlight tour for the OFSE intro on the cart, using text from TourData and
 * logging an impression when it appears. showIntroTour builds the shared SpotlightTour if needed,
 * stores the window, and calls showTour only while the saved preference flag is false, then sets
 * that flag. The in-memory shown flag stops a second tour from opening over one already on screen.
 * The finish listener drops the tour and clears the flag, so the next call starts fresh.
 */
package com.library.zomato.ordering.menucart.tours

import com.library.zomato.ordering.R
import android.app.Activity
import android.view.View
import android.view.Window
import com.library.zomato.ordering.common.OrderPreferences
import com.library.zomato.ordering.utils.OrderAnalytics
import com.zomato.ui.android.tour.SpotlightTour
import com.zomato.ui.android.tour.models.SpotlightConfig
import com.zomato.ui.android.tour.models.TourData

object OfseTourManager {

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
        // Must be stored before showTour, because showTour passes this field to setWindow.
        this.window = window
        if (!OrderPreferences.getBoolean("ofse_intro_tour_shown", false)) {
            // If the title or its text is null, the step gets an empty string.
            val title = tourData.title?.text ?: ""
            val subtitle = tourData.subtitle1?.text ?: ""
            showTour(view, title, subtitle)
            OrderPreferences.setBoolean("ofse_intro_tour_shown", true)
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
        if (shown) return
        // If no uid is saved, it reads as 0, so the impression is sent with the user id "0".
        val userId = OrderPreferences.getInt("uid", 0)
        OrderAnalytics.trackTourImpression(userId.toString(), "cart")
        tour?.setWindow(window)
        tour?.addStep(view, title, subtitle)
        tour?.setButtonLabel(R.string.ok)
        tour?.show()
        shown = true
    }
}
