/*
 * A restaurant-section item that wraps a nullable, mutable list of TagPill objects parsed from the
 * "pills" array.
 */
package com.application.zomato.newRestaurant.models.data.v14

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.library.zomato.ordering.restaurant.data.RestaurantSectionItem
import com.zomato.library.mediakit.reviews.display.model.TagPill
import java.util.ArrayList

data class TagPillsData(
    @Expose @SerializedName("pills") var pills: ArrayList<TagPill>? = null
) : RestaurantSectionItem
