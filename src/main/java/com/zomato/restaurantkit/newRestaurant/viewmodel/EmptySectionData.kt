/*
 * Marks an empty section in the restaurant list, view type 157, with optional error description
 * and action text; REVIEW is the only empty-view kind.
 */
package com.zomato.restaurantkit.newRestaurant.viewmodel

import com.zomato.restaurantkit.newRestaurant.models.CustomRestaurantData

class EmptySectionData(val emptyViewType: EmptyViewType?) : CustomRestaurantData {

    enum class EmptyViewType {
        REVIEW
    }

    var emptyErrorDesc: String? = null
    var emptyActionText: String? = null
    override fun getType(): Int = 157

}
