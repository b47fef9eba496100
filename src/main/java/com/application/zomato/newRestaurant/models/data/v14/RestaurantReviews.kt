/*
 * Gson model for a reviews response whose optional "sections" array becomes section models, or
 * stays null when absent.
 */
package com.application.zomato.newRestaurant.models.data.v14

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.library.zomato.ordering.restaurant.data.RestaurantSectionModel

data class RestaurantReviews(
    @Expose @SerializedName("sections") val sections: List<RestaurantSectionModel>? = null
)
