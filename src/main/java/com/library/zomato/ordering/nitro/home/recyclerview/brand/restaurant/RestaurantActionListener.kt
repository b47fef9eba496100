/*
 * Callbacks that a restaurant list reports to its host. One is a plain click with the item's
 * position and data. The other is a richer action carrying the action type, rank, display count,
 * the whole dataset, optional tracking data, deeplink and image properties, a click-correctness
 * flag and a section name.
 */
package com.library.zomato.ordering.nitro.home.recyclerview.brand.restaurant

import com.library.zomato.ordering.nitro.home.recyclerview.viewholderdata.restaurant.ImageProperties
import com.library.zomato.ordering.nitro.home.recyclerview.viewholderdata.restaurant.RestaurantHomeVHData
import com.library.zomato.ordering.nitro.home.recyclerview.viewholderdata.restaurant.TrackingData
import java.util.ArrayList

interface RestaurantActionListener {
    fun onRestaurantClicked(
        position: Int,
        restaurantData: RestaurantHomeVHData
    )
    fun onRestaurantAction(
        actionType: Int,
        position: Int,
        tilte: String,
        displayCount: Int,
        rank: Int,
        dataset: ArrayList<RestaurantHomeVHData>,
        restaurantData: RestaurantHomeVHData,
        trackingData: TrackingData?,
        deeplink: String?,
        imageProperties: ImageProperties?,
        correctRestaurantClick:Boolean,
        sectionName:String
    )
}
