/*
 * Runs a one-step spotlight walkthrough that highlights a single cart view, showing it only while
 * ZomatoPayUtils reports it has not been shown and then setting the zomato_pay_cart_tour_shown
 * setting. show builds the SpotlightTour lazily, stores the window and finish callback, and hands
 * off to showTour; the tour's finish listener later tears everything down and runs that callback.
 * Visibility is tracked twice: tourShown guards this instance against adding its step again, while
 * the companion's flag is shared across instances and tells dismiss whether to hide.
 */
package com.application.zomato.zomatoPay.cartPage.view

import android.app.Activity
import android.view.View
import android.view.Window
import com.application.zomato.R
import com.application.zomato.startup.AppSettings
import com.application.zomato.zomatoPay.ZomatoPayUtils
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.tour.SpotlightTour
import com.zomato.ui.android.tour.models.SpotlightConfig

class CartTour {
    /**
     * Null before the first show and again after a tour finishes, which is what makes show build a
     * fresh tour next time.
     */
    var tour: SpotlightTour? = null
    private var finishCallback: () -> Unit = {}
    private var window: Window? = null
    /**
     * Per-instance guard so showTour adds its step and calls show at most once per tour lifetime;
     * only the finish listener resets it.
     */
    private var tourShown = false

    fun show(
        activity: Activity,
        targetView: View,
        title: String?,
        subtitle: String?,
        finishLambda: () -> Unit,
    ) {
        if (tour == null) {
            createTour(activity)
        }
        this.window = activity.window
        this.finishCallback = finishLambda
        if (!ZomatoPayUtils.isCartTourShown()) {
            val tourTitle = title ?: ResourceUtils.getString(R.string.zomato_pay_cart_tour_title)
            val tourSubtitle = subtitle
                ?: ResourceUtils.getString(R.string.zomato_pay_cart_tour_subtitle)
            showTour(targetView, tourTitle, tourSubtitle)
            AppSettings.setBoolean("zomato_pay_cart_tour_shown", true)
        }
    }

    fun dismiss() {
        if (TourState.isShown()) {
            TourState.setShown(false)
            tour?.hide()
        }
    }

    private fun createTour(activity: Activity) {
        tour = SpotlightTour().setup(
            activity,
            SpotlightConfig(
                false,
                false,
                introFadeDuration = 300L,
                baseFadeDuration = 200L,
                titleSize = ResourceUtils
                    .getDimensionPixelSize2(R.dimen.sushi_textsize_500).toFloat(),
                subtitleSize = ResourceUtils
                    .getDimensionPixelSize2(R.dimen.sushi_textsize_300).toFloat(),
            ),
        )?.apply {
            // Runs when the user completes the tour: clears the shared flag, detaches the overlay,
            // calls the latest lambda passed to show, then drops the tour so a later show call
            // creates a new one.
            setFinishListener {
                TourState.setShown(false)
                tour?.removeViewFromActivity()
                finishCallback()
                tour = null
                tourShown = false
            }
        }
    }

    private fun showTour(targetView: View, title: String, subtitle: String) {
        if (tourShown) return
        tour?.apply {
            setWindow(window)
            addStep(targetView, title, subtitle)
            setButtonLabel(R.string.ok)
            show()
        }
        tourShown = true
        TourState.setShown(true)
    }

    // Whether a cart tour is currently on screen, shared across instances.
    companion object TourState {
        private var tourVisible: Boolean = false

        fun setShown(shown: Boolean) {
            tourVisible = shown
        }

        fun isShown(): Boolean {
            return tourVisible
        }
    }
}
