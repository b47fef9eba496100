/*
 * Holds one timing row parsed from JSON, a days label and its timing, both nullable strings.
 */
package com.library.zomato.ordering.restaurant.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class RestaurantHeaderTimingObjectData : Serializable {

    @SerializedName("days")
    @Expose
    var days: String? = null

    @SerializedName("timing")
    @Expose
    var timing: String? = null

}
