/*
 * Shows a one-time spotlight step over a given home-screen view, keeping one SpotlightTour in a
 * process-wide object. showTour builds the tour lazily, stores the activity's window, and adds and
 * shows the step only while the stored "specials_tour_shown" flag is false, then sets that flag.
 * The shown field blocks a second show until the finish listener removes the tour view and clears
 * both tour and shown.
 */
package com.library.zomato.ordering.home.tours

import android.app.Activity
import android.view.View
import android.view.Window
import com.library.zomato.ordering.R
import com.library.zomato.ordering.common.OrderPreferences
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.tour.SpotlightTour
import com.zomato.ui.android.tour.models.SpotlightConfig

object HomeTourManager {
    private var window: Window? = null
    private var tour: SpotlightTour? = null
    private var shown: Boolean = false

    fun showTour(activity: Activity, startView: View) {
        // The tour is built only when none exists, so a later activity is used for setup only
        // after the finish listener has cleared the earlier tour.
        if (HomeTourManager.tour == null) initTour(activity)

        window = activity.window

        if (!OrderPreferences.getBoolean("specials_tour_shown", false)) {
            val tourTitle = ResourceUtils.getString(R.string.zomato_pay_home_tour_title)
            val tourSubtitle = ResourceUtils.getString(R.string.zomato_pay_home_tour_subtitle)

            showTourStep(startView, tourTitle, tourSubtitle)

            OrderPreferences.setBoolean("specials_tour_shown", true)
        }
    }

    private fun initTour(activity: Activity) {
        tour = SpotlightTour().setup(activity, SpotlightConfig(
                canSkip = false,
                titleSize = ResourceUtils.getDimension(
                        R.dimen.sushi_textsize_500),
                subtitleSize = ResourceUtils.getDimension(
                        R.dimen.sushi_textsize_300)))

        tour?.setFinishListener {
            tour?.removeViewFromActivity()
            tour = null
            shown = false
        }
    }

    private fun showTourStep(startView: View, tourTitle: String, tourSubtitle: String) {
        if (shown) return
        tour?.setWindow(window)
        tour?.addStep(startView, tourTitle, tourSubtitle)
        tour?.setButtonLabel(R.string.ok)
        tour?.show()

        shown = true
    }
}
