package com.library.zomato.ordering.menucart.tours

import com.library.zomato.ordering.R
import android.app.Activity
import android.view.View
import android.view.Window
import com.library.zomato.ordering.common.OrderPreferences
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.tour.SpotlightTour
import com.zomato.ui.android.tour.models.SpotlightConfig

/**
 * Keeps one shared spotlight tour per process; "shown" blocks a second tour from starting while
 * one is on screen.
 */
object GoldTourManager {

    /**
     * Null until a show call creates it; the finish listener sets it back to null so the next call
     * builds a fresh tour.
     */
    var tour: SpotlightTour? = null
    private var shown: Boolean = false
    private var window: Window? = null

    /**
     * Lets callers clear or force the on-screen flag without going through the tour's finish
     * listener.
     */
    fun setShown(isShown: Boolean) {
        shown = isShown
    }

    /**
     * Queues the intro step and then the unlock step in one tour, but only on the first visit,
     * before the intro has ever been shown.
     */
    fun showIntroAndUnlockTours(activity: Activity, unlockView: View, introView: View) {
        // Return when a tour is already being shown.
        if (shown) return

        // Create tour if not.
        if (tour == null) {
            // Must run before the preference check so that "tour" exists for the addStep calls
            // below.
            createTour(activity)
        }

        // Persisted flag, so the combined tour appears at most once across app launches.
        val isIntroTourShown = OrderPreferences.getBoolean("intro_tour_shown", false)

        // showing both intro and unlock tours only when the intro tour is not shown.
        if (!isIntroTourShown) {
            val title1 = ResourceUtils.getString(R.string.order_gold_intro_tour_title)
            val subtitle1 = ResourceUtils.getString(R.string.order_gold_intro_tour_subtitle)
            tour?.addStep(introView, title1, subtitle1)

            val title2 = ResourceUtils.getString(R.string.order_gold_unlock_tour_title)
            val subtitle2 = ResourceUtils.getString(R.string.order_gold_unlock_tour_subtitle)
            tour?.addStep(unlockView, title2, subtitle2)
            tour?.setButtonLabel(R.string.ok)
            tour?.show()
            // Set right after show() so a repeat call returns early until the finish listener
            // clears it.
            shown = true
            OrderPreferences.setBoolean("intro_tour_shown", true)
            // unlock tour is also considered as shown
            OrderPreferences.setBoolean("unlock_tour_shown", true)
        }
    }

    /**
     * Shows only the intro step, at most once; the preference is written even when showTour
     * returns early because another tour is on screen.
     */
    fun showIntroTour(activity: Activity, view: View) {
        // Create tour if not.
        if (tour == null) {
            createTour(activity)
        }

        // The flag is stored only after showTour, but it is stored whether or not showTour
        // actually displayed anything.
        if (!OrderPreferences.getBoolean("intro_tour_shown", false)) {
            // getting title and subtitle for tour
            val title = ResourceUtils.getString(R.string.order_gold_intro_tour_title)
            val subtitle = ResourceUtils.getString(R.string.order_gold_intro_tour_subtitle)
            showTour(view, title, subtitle)
            OrderPreferences.setBoolean("intro_tour_shown", true)
        }
    }

    // Creates tour object
    private fun createTour(activity: Activity) {
        // Registering the finish listener on the new instance is what later resets the tour, the
        // on-screen flag and the attached view.
        tour = SpotlightTour().setup(activity, SpotlightConfig(false))
        // Reset state when the tour finishes.
        tour?.setFinishListener {
            // Detach the overlay before dropping the reference, or its view stays in the activity.
            tour?.removeViewFromActivity()
            tour = null
            shown = false
        }
    }

    /**
     * Unlocks follow the intro: this step shows only once the intro flag is stored and the unlock
     * flag is not.
     */
    fun showUnlockTour(activity: Activity, view: View) {
        // Create tour if not.
        if (tour == null) {
            createTour(activity)
        }

        // unlock tour is shown only when intro tour has already been shown
        val isUnlockTourShown = OrderPreferences.getBoolean("unlock_tour_shown", false)
        val isIntroTourShown = OrderPreferences.getBoolean("intro_tour_shown", false)

        // When the combined tour has run, both flags are true, so this branch never repeats the
        // unlock step.
        if (!isUnlockTourShown && isIntroTourShown) {

            // getting title and subtitle for tour
            val title = ResourceUtils.getString(R.string.order_gold_unlock_tour_title)
            val subtitle = ResourceUtils.getString(R.string.order_gold_unlock_tour_subtitle)
            showTour(view, title, subtitle)
            OrderPreferences.setBoolean("unlock_tour_shown", true)
        }
    }

    /**
     * Single-step display shared by the intro and unlock paths; does nothing while a tour is
     * already showing.
     */
    private fun showTour(
        view: View,
        title: String,
        subtitle: String
    ) {
        if (shown) return
        // Passes the stored window to the tour before its steps are added.
        tour?.setWindow(window)
        tour?.addStep(view, title, subtitle)
        tour?.setButtonLabel(R.string.ok)
        tour?.show()
        shown = true
    }
}
