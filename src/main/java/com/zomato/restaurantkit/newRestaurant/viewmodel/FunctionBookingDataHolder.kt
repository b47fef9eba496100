/*
 * Carries a function-booking section, view type 154; numbers is a comma-separated string that
 * FunctionBookingViewModel splits into phone entries.
 */
package com.zomato.restaurantkit.newRestaurant.viewmodel

import com.zomato.restaurantkit.newRestaurant.models.CustomRestaurantData

class FunctionBookingDataHolder(
    val title: String?,
    val description: String?,
    val numbers: String?,
    val image: String?
) : CustomRestaurantData {
    override fun getType(): Int = 154
}
