/*
 * Translates restaurant delivery status strings into numeric codes and builds the argument bundle
 * for opening a restaurant menu.
 */
package com.application.zomato.newRestaurant

import android.os.Bundle

object RestaurantStatusMapper {
    fun statusCode(deliveryStatus: String?): Int {
        // Null and unrecognized statuses get 1, the same code as ACTIVE.
        return when (deliveryStatus) {
            "ACTIVE" -> 1
            "OPENING_SOON" -> 2
            "TEMP_CLOSED" -> 3
            "CLOSED" -> 4
            "SHELLED" -> 5
            "KILLED" -> 6
            "UNAVAILABLE" -> 7
            "UNMODERATED" -> 8
            "INACTIVE" -> 9
            "DUPLICATE" -> 10
            "INTERNAL" -> 11
            else -> 1
        }
    }

    fun createMenuBundle(resId: Int, isQuickVeg: Boolean): Bundle = Bundle().apply {
        putString("type", "menu")
        putInt("res_id", resId)
    }
}
