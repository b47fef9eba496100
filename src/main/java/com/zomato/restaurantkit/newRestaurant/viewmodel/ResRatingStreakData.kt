/*
 * Holds a rating streak section, view type 165, made of a title and a list of RatingStreak
 * entries, either of which may be null.
 */
package com.zomato.restaurantkit.newRestaurant.viewmodel

import com.zomato.restaurantkit.newRestaurant.data.RatingStreak
import com.zomato.restaurantkit.newRestaurant.models.CustomRestaurantData
import com.zomato.restaurantkit.newRestaurant.models.ToStringEqualityBase

data class ResRatingStreakData(
    val ratingStreakTitle: String?,
    val ratingStreakArray: ArrayList<RatingStreak>?
) : ToStringEqualityBase(), CustomRestaurantData {
    override fun getType() = 165
}
