/*
 * Immutable editorial review header model with an optional image and optional text, reporting a
 * fixed type of 145.
 */
package com.application.zomato.newRestaurant.models

import com.zomato.restaurantkit.newRestaurant.models.CustomRestaurantData
import com.zomato.restaurantkit.newRestaurant.models.ToStringEqualityBase

class ResEditorialReviewHeaderData(
    val headerImage: String?,
    val headerText: String?
) : ToStringEqualityBase(), CustomRestaurantData {
    override fun getType(): Int {
        return 145
    }
}
