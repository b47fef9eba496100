/*
 * Records restaurant-page and shopfront analytics events. Every public method in the companion
 * object fills seven positional fields: an event name, then category, action, label, value, extra
 * and source. It turns integer ids into decimal text and hands the fields to the private
 * sendEvent, which builds one EventRequest and sends it. No state is kept between calls, so the
 * methods can be called in any order. The earlier methods use "shopfront" as the category. From
 * writeReviewTapped on, the restaurant id goes in the category slot instead.
 */
package com.application.zomato.newRestaurant.g

import com.library.zomato.jumbo2.event.EventRequest
import com.library.zomato.ordering.location.LocationKit

/**
 * Has no fields or instance members; callers reach everything through the companion, for example
 * RestaurantAnalytics.menuTapped().
 */
class RestaurantAnalytics {
    companion object {
        /**
         * The restaurant id goes into the value slot as decimal text, so resId 42 is sent as "42".
         */
        fun openingHoursTapped(resId: Int) {
            this.sendEvent(
                "OpeningHoursTapped",
                "shopfront",
                "",
                "button_tap",
                Integer.toString(resId),
                "",
                ""
            )
        }

        /**
         * One tap produces two separate sends. The first is a shopfront event with the id in value
         * and the cuisine in extra. The second comes from detailsCuisineTapped, where the same id,
         * now a string, sits in the category slot.
         */
        fun cuisineTapped(resId: Int, cuisineName: String) {
            this.sendEvent(
                "cuisine_tapped",
                "shopfront",
                "",
                "button_tap",
                Integer.toString(resId),
                cuisineName,
                ""
            )
            this.detailsCuisineTapped(Integer.toString(resId), cuisineName)
        }

        /**
         * Takes no restaurant id; the value slot carries a fixed text instead.
         */
        fun menuTapped() {
            this.sendEvent(
                "menu_res",
                "shopfront",
                "",
                "button_tap",
                "JumboTextMenuOnRestPage",
                "",
                ""
            )
        }

        /**
         * Unlike its neighbours, the label is left empty rather than "button_tap". The review id
         * travels in the extra slot.
         */
        fun highlightedReviewsTapped(resId: Int, reviewId: Int) {
            this.sendEvent(
                "HighlightedReviewsTapped",
                "shopfront",
                "",
                "",
                Integer.toString(resId),
                Integer.toString(reviewId),
                ""
            )
        }

        fun enameInCollectionTapped(collectioName: String, gaTitle: String) {
            this.sendEvent(
                "JumboEnameinCollectionTapped",
                "shopfront",
                "",
                "button_tap",
                collectioName,
                gaTitle,
                ""
            )
        }

        /**
         * The fields shift here: resId fills category, position fills action, sectionPosition
         * fills label, and sourcePage lands in extra. For example resId 7, position 2,
         * sectionPosition 0 gives category "7", action "2", label "0".
         */
        fun similarRestaurantTapped(
            sourcePage: String,
            resId: Int,
            position: Int,
            sectionPosition: Int
        ) {
            this.sendEvent(
                "res_page_similar_restaurant_tapped",
                Integer.toString(resId),
                Integer.toString(position),
                Integer.toString(sectionPosition),
                "",
                sourcePage,
                ""
            )
        }

        /**
         * Uses the same field layout as similarRestaurantTapped, so an impression and a tap for
         * one card carry matching category, action and label values.
         */
        fun similarRestaurantImpression(
            sourcePage: String,
            resId: Int,
            position: Int,
            sectionPosition: Int
        ) {
            this.sendEvent(
                "res_page_similar_restaurant_impression",
                Integer.toString(resId),
                Integer.toString(position),
                Integer.toString(sectionPosition),
                "",
                sourcePage,
                ""
            )
        }

        /**
         * Category holds the restaurant id, action the place id, label the place type and value
         * the position. When no place is selected, the place fields become empty strings rather
         * than null.
         */
        fun suggestedResClicked(resId: Int, position: Int) {
            val placeId: String = LocationKit.getPlaceSelection()?.placeId ?: ""
            // Calls LocationKit.getPlaceSelection() a second time, so placeId and placeType could come from
            // different places if the place changes between the calls.
            val placeType: String = LocationKit.getPlaceSelection()?.placeType ?: ""
            this.sendEvent(
                "O2SuggestedResClickFromConsumer",
                Integer.toString(resId),
                placeId,
                placeType,
                Integer.toString(position),
                "",
                ""
            )
        }

        /**
         * Both arguments are already strings and are passed through unconverted, with resId in
         * category and context in action.
         */
        fun writeReviewTapped(resId: String, context: String) {
            this.sendEvent(
                "ResWriteReviewTapped",
                resId,
                context,
                "",
                "",
                "",
                ""
            )
        }

        /**
         * The four nullable review fields are forwarded as they are into action, label, value and
         * extra. Unlike suggestedResClicked, nothing here replaces a null with a default.
         */
        fun mainPageLoaded(
            resId: String,
            reviewType: String?,
            reviewTypeValue: String?,
            reviewSubType: String?,
            reviewLocation: String?
        ) {
            this.sendEvent(
                "ResMainPageLoaded",
                resId,
                reviewType,
                reviewTypeValue,
                reviewSubType,
                reviewLocation,
                ""
            )
        }

        fun aboutUsPageLoaded(resId: String) {
            this.sendEvent(
                "ResAboutUsPageLoaded",
                resId,
                "",
                "",
                "",
                "",
                ""
            )
        }

        fun reportNowTapped(resId: String) {
            this.sendEvent(
                "ResReportNowTapped",
                resId,
                "",
                "",
                "",
                "",
                ""
            )
        }

        fun propertyTapped(resId: String, propertyName: String) {
            this.sendEvent(
                "ResPropertyTapped",
                resId,
                propertyName,
                "",
                "",
                "",
                ""
            )
        }

        /**
         * Also reached from cuisineTapped, which converts its integer id to text before calling
         * this.
         */
        fun detailsCuisineTapped(resId: String, cuisineName: String) {
            this.sendEvent(
                "ResDetailsCuisineTapped",
                resId,
                cuisineName,
                "",
                "",
                "",
                ""
            )
        }

        /**
         * Sends the raw rating in action and a derived "1"/"0" flag in label, followed by the page
         * source in value.
         */
        fun ratingTapped(resId: String, ratingValue: String, pageSource: String) {
            // This is an exact string comparison, not a numeric one: "0" gives "0", while "3.5",
            // "0.0" and "" all give "1".
            val isRated = if ("0" != ratingValue) "1" else "0"
            this.sendEvent(
                "ResRatingTapped",
                resId,
                ratingValue,
                isRated,
                pageSource,
                "",
                ""
            )
        }

        /**
         * Both arguments may be null and are forwarded without defaulting.
         */
        fun actionsTapped(resId: String?, actionName: String?) {
            this.sendEvent(
                "ResActionsTapped",
                resId,
                actionName,
                "",
                "",
                "",
                ""
            )
        }

        fun featuresTapped(resId: String?, featureName: String?, featureValue: String?) {
            this.sendEvent(
                "ResFeaturesTapped",
                resId,
                featureName,
                featureValue,
                "",
                "",
                ""
            )
        }

        fun seeAllTapped(resId: String, type: String, index: String) {
            this.sendEvent(
                "ResSeeAllTapped",
                resId,
                type,
                index,
                "",
                "",
                ""
            )
        }

        fun scannedMenusTapped(resId: String, title: String, index: String) {
            this.sendEvent(
                "ResScannedMenusTapped",
                resId,
                title,
                index,
                "",
                "",
                ""
            )
        }

        fun mapDirectionTapped(resId: String) {
            this.sendEvent(
                "ResMapDirectionTapped",
                resId,
                "",
                "",
                "",
                "",
                ""
            )
        }

        fun reviewsTapped(resId: String?, source: String) {
            this.sendEvent(
                "ResReviewsTapped",
                resId,
                source,
                "",
                "",
                "",
                ""
            )
        }

        fun featuresInTapped(resId: String?, tileName: String, index: String) {
            this.sendEvent(
                "ResFeaturesInTapped",
                resId,
                tileName,
                index,
                "",
                "",
                ""
            )
        }

        /**
         * The category holds the id of the page being viewed and the action the id of the tapped
         * restaurant. The index goes in label.
         */
        fun sponsorSectionTapped(resId: String?, tappedResId: String, index: String) {
            this.sendEvent(
                "ResSponsorSectionTapped",
                resId,
                tappedResId,
                index,
                "",
                "",
                ""
            )
        }

        fun similarRestaurantsTapped(resId: String?, tappedResId: String, index: String) {
            this.sendEvent(
                "ResSimilarRestaurantsTapped",
                resId,
                tappedResId,
                index,
                "",
                "",
                ""
            )
        }

        /**
         * Copies the seven parameters onto the builder in the same order and sends once. Every
         * slot is a String, so swapping two arguments at a call site still compiles; keep the slot
         * order when adding events. Every caller in this class passes "" as source.
         */
        private fun sendEvent(
            eventName: String,
            category: String?,
            action: String?,
            label: String?,
            value: String?,
            extra: String?,
            source: String?
        ) {
            // A fresh builder is created for each event, so no field values carry over from a
            // previous call.
            EventRequest.builder()
                .setEventName(eventName)
                .setCategory(category)
                .setAction(action)
                .setLabel(label)
                .setValue(value)
                .setExtra(extra)
                .setSource(source)
                .send()
        }
    }
}
