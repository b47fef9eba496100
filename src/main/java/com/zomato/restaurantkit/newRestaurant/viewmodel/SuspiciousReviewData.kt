/*
 * Carries a suspicious-review notice, view type 166, whose only content is the nullable spam text.
 */
package com.zomato.restaurantkit.newRestaurant.viewmodel

import com.zomato.restaurantkit.newRestaurant.models.CustomRestaurantData
import com.zomato.restaurantkit.newRestaurant.models.ToStringEqualityBase

data class SuspiciousReviewData(
    val spamText: String?
) : ToStringEqualityBase(), CustomRestaurantData {
    override fun getType() = 166
}
