/*
 * Restaurant model holding a recommendation subtitle and a mutable integer action, reporting a
 * fixed type of 138.
 */
package com.application.zomato.newRestaurant.models

import com.zomato.restaurantkit.newRestaurant.models.CustomRestaurantData
import com.zomato.restaurantkit.newRestaurant.models.ToStringEqualityBase

class UserRecommendationData(
    val subtitle: String,
    var action: Int
) : ToStringEqualityBase(), CustomRestaurantData {
    override fun getType(): Int {
        return 138
    }
}
