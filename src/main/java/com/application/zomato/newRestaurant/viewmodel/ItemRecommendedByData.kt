package com.application.zomato.newRestaurant.viewmodel

import com.zomato.restaurantkit.newRestaurant.models.CustomRestaurantData
import com.zomato.restaurantkit.newRestaurant.models.ToStringEqualityBase

/**
 * Holds an optional description and a list of strings, with equality from ToStringEqualityBase;
 * getType always returns 162.
 */
data class ItemRecommendedByData(val description: String?, val list: ArrayList<String>) : ToStringEqualityBase(), CustomRestaurantData {

    override fun getType(): Int {
        return 162
    }
}
