/*
 * Section item that pairs daily menu timings with the dishes listed for it.
 */
package com.application.zomato.newRestaurant.models.data.v14

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.library.zomato.ordering.restaurant.data.RestaurantSectionItem

class DailyMenuItem : RestaurantSectionItem {
    @Expose
    @SerializedName("timings")
    var timings: DailyMenuItemTimings? = null

    /**
     * Stays null when the dishes key is missing; MenuMapper treats a null dish list as empty.
     */
    @Expose
    @SerializedName("dishes")
    var dishes: List<DailyMenuDishItem>? = null
}
