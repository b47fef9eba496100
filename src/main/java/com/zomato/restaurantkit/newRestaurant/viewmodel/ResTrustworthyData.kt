/*
 * Carries a trustworthy-badge section, view type 152, with title, description and badge image.
 */
package com.zomato.restaurantkit.newRestaurant.viewmodel

import com.zomato.restaurantkit.newRestaurant.models.CustomRestaurantData

data class ResTrustworthyData(
    val title: String?,
    val description: String?,
    val badgeImage: String?
) : CustomRestaurantData {
    override fun getType() = 152
}
