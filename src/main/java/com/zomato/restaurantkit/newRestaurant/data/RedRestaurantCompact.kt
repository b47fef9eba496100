/*
 * RestaurantCompact extended with a Gson-read cost for two, an open-now flag and a TagData rating.
 * All three are null until set and read-only outside the class.
 */
package com.zomato.restaurantkit.newRestaurant.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.TagData
import com.zomato.zdatakit.restaurantModals.RestaurantCompact

class RedRestaurantCompact: RestaurantCompact() {
    @Expose
    @SerializedName("average_cost_of_two")
    var averageCostOfTwo: String? = null
        private set

    @Expose
    @SerializedName("is_open_now")
    var isOpenNow: Boolean? = null
        private set

    @Expose
    @SerializedName("rating")
    var rating: TagData? = null
        private set

    /**
     * Follows rating, tagText and text, giving an empty string if any link is null, so callers
     * never receive null.
     */
    val redRatingText: String
        get() = rating?.tagText?.text ?: ""
}
