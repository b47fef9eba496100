/*
 * Wraps a chef detail as a restaurant list item of view type 139, with mutable flags for expanded
 * state (initially false) and feedback visibility (initially true).
 */
package com.application.zomato.newRestaurant.models.kt

import com.application.zomato.data.ChefDetail
import com.zomato.restaurantkit.newRestaurant.models.CustomRestaurantData

class ChefDetailsViewData(val chefDetail: ChefDetail) : CustomRestaurantData {
    var isExpanded: Boolean = false
    var shouldShowFeedback: Boolean = true

    override fun getType(): Int = 139
}
