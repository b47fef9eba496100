/*
 * Callback that receives the CollectionData item acted on, which may be null.
 */
package com.zomato.restaurantkit.newRestaurant.view2

import com.zomato.restaurantkit.newRestaurant.models.CollectionData

interface CollectionActionListener {
    fun onAction(item: CollectionData?)
}
