/*
 * Holds a restaurant rating histogram section, view type 164: the user's rating, a reviews count
 * string and histogram entries, all nullable, with ToStringEqualityBase as its base class.
 */
package com.zomato.restaurantkit.newRestaurant.viewmodel

import com.zomato.restaurantkit.newRestaurant.data.Histogram
import com.zomato.restaurantkit.newRestaurant.models.CustomRestaurantData
import com.zomato.restaurantkit.newRestaurant.models.ToStringEqualityBase
import com.zomato.zdatakit.userModals.UserRating

data class ResRatingHistogramData(
    val userRating: UserRating?,
    val reviewsCount: String?,
    val histogramArray: ArrayList<Histogram>?
) : ToStringEqualityBase(), CustomRestaurantData {
    override fun getType() = 164
}
