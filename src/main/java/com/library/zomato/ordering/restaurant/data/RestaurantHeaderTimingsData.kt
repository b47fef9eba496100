/*
 * Groups the custom timings for the header: opening-hours rows, happy-hours rows and a disclaimer
 * text.
 */
package com.library.zomato.ordering.restaurant.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.text.TextData
import java.io.Serializable

class RestaurantHeaderTimingsData : Serializable {

    @SerializedName("opening_hours")
    @Expose
    var openingHours: List<RestaurantHeaderTimingObjectData>? = null

    @SerializedName("disclaimer")
    @Expose
    var disclaimer: TextData? = null
        private set

    @SerializedName("happy_hours")
    @Expose
    var happyHours: List<RestaurantHeaderTimingObjectData>? = null

}
