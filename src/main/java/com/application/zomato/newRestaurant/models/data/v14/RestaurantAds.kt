/*
 * Holds the restaurant section models found under the "sections" key. Because every parameter has
 * a default, the list stays null when the key is missing.
 */
package com.application.zomato.newRestaurant.models.data.v14

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.library.zomato.ordering.restaurant.data.RestaurantSectionModel
import java.io.Serializable

data class RestaurantAds (
    @SerializedName("sections")
    @Expose
    var sections: List<RestaurantSectionModel>? = null
): Serializable
