/*
 * Serializes a restaurant id as a one-field JSON object, e.g. id 42 gives {"res_id":42}.
 */
package com.application.zomato.newRestaurant.wishlist

import org.json.JSONObject

class RestaurantIdPayload (private val restaurantId: Int) {
    override fun toString(): String {
        val json = JSONObject()
        json.put("res_id", restaurantId)
        return json.toString()
    }
}
