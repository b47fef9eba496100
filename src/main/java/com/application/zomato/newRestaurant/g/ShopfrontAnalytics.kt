/*
 * Records shopfront analytics through the EventInfo builder, which uses a different field set:
 * category, screen, tag, label and source. Each public method in the companion object supplies a
 * fixed event name and values. Most methods put the restaurant id in the tag slot, and all of them
 * pass it to the private sendEvent, which builds and sends one event. eventPageViewed and
 * allEventPageViewed both go through viewEventPhotos, which takes a screen name. No state is held.
 */
package com.application.zomato.newRestaurant.g

import com.library.zomato.jumbo2.event.EventInfo

/**
 * Has no instance members; all calls go through the companion.
 */
class ShopfrontAnalytics {
    companion object {
        /**
         * Arguments after the event name run category, screen, tag, label, source. Here the id
         * goes into tag as text, and "collection_tapped" goes into source.
         */
        fun featuredCollectionTapped(resId: Int) {
            this.sendEvent(
                "featured_collection_tapped",
                "shopfront",
                "restaurant",
                Integer.toString(resId),
                "button_tap",
                "collection_tapped"
            )
        }

        fun cuisinesViewed(resId: Int) {
            this.sendEvent(
                "cuisines_viewed",
                "shopfront",
                "restaurant",
                Integer.toString(resId),
                "Cuisine Tapped",
                "tapped_cuisines"
            )
        }

        /**
         * Differs from allEventPageViewed only in the name passed down, which ends up in the
         * category slot.
         */
        fun eventPageViewed(resId: Int) {
            this.viewEventPhotos(resId, "restaurant_event_page")
        }

        fun allEventPageViewed(resId: Int) {
            this.viewEventPhotos(resId, "restaurant_all_event_page")
        }

        /**
         * The screenName parameter is placed in the category slot, while the screen slot receives
         * "restaurant".
         */
        private fun viewEventPhotos(resId: Int, screenName: String) {
            this.sendEvent(
                "view_event_photos",
                screenName,
                "restaurant",
                Integer.toString(resId),
                "button_tap",
                ""
            )
        }

        fun openingHoursViewed(resId: Int) {
            this.sendEvent(
                "opening_hours_viewed",
                "shopfront",
                "restaurant",
                Integer.toString(resId),
                "button_tap",
                "tapped_opening_hours"
            )
        }

        /**
         * Carries no restaurant id; screen, tag and label are empty and only source is set.
         */
        fun bannerImageViewed() {
            this.sendEvent(
                "image_viewer",
                "shopfront",
                "",
                "",
                "",
                "tapped_banner_image"
            )
        }

        fun recentlyViewedAll() {
            this.sendEvent(
                "view_all_recently_viewed",
                "shopfront",
                "",
                "",
                "",
                ""
            )
        }

        /**
         * The label here is a readable phrase rather than "button_tap", and the source is empty.
         */
        fun reportErrorStarted(resId: Int) {
            this.sendEvent(
                "start_reporting_error",
                "shopfront",
                "restaurant",
                Integer.toString(resId),
                "Report Error Tapped",
                ""
            )
        }

        fun sneakPeakFullscreenViewed() {
            this.sendEvent(
                "sneak_peak_fullscreen_view",
                "shopfront",
                "",
                "",
                "",
                ""
            )
        }

        fun shareSneakPeak() {
            this.sendEvent(
                "share_sneakpeak",
                "shopfront",
                "",
                "",
                "",
                ""
            )
        }

        fun copyLocationTapped() {
            this.sendEvent(
                "copy_location_tapped",
                "shopfront",
                "",
                "",
                "",
                ""
            )
        }

        fun backButtonTapped() {
            this.sendEvent(
                "back_button",
                "shopfront",
                "",
                "",
                "",
                "tapped_back_button"
            )
        }

        fun reviewReadMoreTapped(resId: Int) {
            this.sendEvent(
                "review_read_more_tapped",
                "shopfront",
                "restaurant",
                Integer.toString(resId),
                "button_tap",
                ""
            )
        }

        /**
         * The parameter order differs from the setter order in the body. Callers must pass values
         * positionally as eventName, category, screen, tag, label, source.
         */
        private fun sendEvent(
            eventName: String,
            category: String,
            screen: String,
            tag: String,
            label: String,
            source: String
        ) {
            // A fresh EventInfo builder is used for each event, separate from the EventRequest
            // builder used by the other analytics helpers.
            EventInfo.builder()
                .setEventName(eventName)
                .setLabel(label)
                .setCategory(category)
                .setTag(tag)
                .setScreen(screen)
                .setSource(source)
                .send()
        }
    }
}
