/*
 * Menu section header item holding a non-null title, reported as type 118.
 */
package com.zomato.restaurantkit.newRestaurant.models.kt

import com.zomato.restaurantkit.newRestaurant.models.CustomRestaurantData

class MenuSectionHeaderData(val title: String): CustomRestaurantData{

    override fun getType(): Int {
        return 118
    }
}
