/*
 * Logs analytics events for a guided restaurant-page tour. Every event goes through trackTour,
 * which stamps the same source and category on it before handing it to JumboTracker.
 * TourTouchListener logs each step tap, and TourEndAction runs the caller's end callback before
 * logging the end of the tour.
 */
package com.application.zomato.newRestaurant

import com.application.zomato.startup.AppSettings
import com.library.zomato.jumbo2.JumboTracker
import com.library.zomato.jumbo2.event.EventInfo
import com.zomato.ui.android.tour.models.NextTouch

class RestaurantTour {
    fun trackTour(tracker: EventInfo.Builder) {
        tracker.setSource(restaurantPageScreen)
        tracker.setCategory(shopfrontSource)
        JumboTracker.logUserLifecycle(tracker.build())
    }

    private object NoOpAction : (() -> Unit) {
        override fun invoke() {}
    }

    private class TourTouchListener(private val tour: RestaurantTour) : ((Int, NextTouch) -> Unit) {
        override fun invoke(index: Int, nextTouch: NextTouch) {
            // A background tap logs the background event and any other NextTouch logs the
            // next-button event; the step index is the action, e.g. step 2 gives "2".
            tour.trackTour(
                    EventInfo.builder()
                            .setEventName(if (nextTouch === NextTouch.BACKGROUND) tour.backgroundTapEvent else tour.nextButtonTapEvent)
                            .setAction(index.toString())
                            .setLabel(tour.buttonTapType)
            )
        }
    }

    private class TourEndAction(private val tour: RestaurantTour, private val endListener: () -> Unit) : (() -> Unit) {
        override fun invoke() {
            // The end callback runs before the event is logged, so a callback that throws skips
            // the log.
            endListener()
            tour.trackTour(
                    EventInfo.builder()
                            .setEventName(tour.tourEndEvent)
                            .setLabel(tour.passiveType)
            )
        }
    }

    companion object RestaurantTourCompanion {
        /**
         * Read once, on first use of the companion, with false as the fallback value.
         */
        private var guidedTourEnabled = AppSettings.getBoolean("tabbed_restro_guided_tour",false)
    }

    private val tourStartEvent = "tour_did_start"
    private val tourEndEvent = "tour_did_end"
    private val backgroundTapEvent = "tour_background_tapped"
    private val nextButtonTapEvent = "tour_next_button_tapped"


    private val passiveType = "passive"
    private val buttonTapType = "button_tap"

    private val restaurantPageScreen = "tour_restaurant_page"
    private val shopfrontSource = "shopfront"
}
