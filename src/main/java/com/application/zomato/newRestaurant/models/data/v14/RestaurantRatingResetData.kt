/*
 * A section item holding a reset string and a rating from JSON, plus an isReviewed flag that
 * starts as false.
 */
package com.application.zomato.newRestaurant.models.data.v14

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.library.zomato.ordering.restaurant.data.RestaurantSectionItem
import com.zomato.ui.lib.data.text.TextData

class RestaurantRatingResetData : RestaurantSectionItem {

    @SerializedName("reset_str")
    @Expose
    var resetStr: TextData? = null

    var isReviewed: Boolean? = false

    @SerializedName("rating")
    @Expose
    var rating: Int? = null
}
