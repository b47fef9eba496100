/*
 * List item wrapping a compact restaurant and its position, reporting a fixed type of 532.
 */
package com.application.zomato.newRestaurant.models

import com.zomato.ui.android.mvvm.adapter.RvItem
import com.zomato.zdatakit.restaurantModals.RestaurantCompact

class RestaurantItemData2(val restaurant: RestaurantCompact, private val position: Int) : RvItem {
    override fun getType(): Int =
        532

    companion object
}
