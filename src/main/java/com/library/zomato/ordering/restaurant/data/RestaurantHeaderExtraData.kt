/*
 * Carries the extra header details that Gson reads from JSON, with nested types for rating, timing
 * description and custom timings. Every property starts null and stays null when its key is
 * missing.
 */
package com.library.zomato.ordering.restaurant.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.button.ButtonData
import com.zomato.ui.lib.data.text.TextData

class RestaurantHeaderExtraData : RestaurantSectionItem {

    @SerializedName("location")
    @Expose
    var location: TextData? = null
        /**
         * The setter is private, so location is set only by Gson writing the field through
         * reflection.
         */
        private set

    @SerializedName("rating")
    @Expose
    var rating: RestaurantHeaderRatingData? = null

    @SerializedName("cuisines_str")
    @Expose
    var cusinies: TextData? = null

    @SerializedName("timing_desc")
    @Expose
    var timingDesc: RestaurantSectionHeaderItem? = null

    @SerializedName("cost_for_details")
    @Expose
    var costForDetails: TextData? = null

    @SerializedName("establishment_str")
    @Expose
    var establishment: TextData? = null

    /**
     * Filled from the "restaurant_status" key.
     */
    @SerializedName("restaurant_status")
    @Expose
    var openNow: TextData? = null

    @SerializedName("link_button")
    @Expose
    var linkButtonData: ButtonData? = null

    @SerializedName("custom_timings")
    @Expose
    var customTimings: RestaurantHeaderTimingsData? = null
}
