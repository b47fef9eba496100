/*
 * Wraps an optional booking section item so it can appear as a row in a universal recycler view
 * list.
 */
package com.application.zomato.newRestaurant.models.models_v14.rendererdata

import com.application.zomato.newRestaurant.models.models_v14.RestaurantSectionBookingItemData
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

class RestaurantSectionBookingRendererData(val restaurantSectionBookingItem: RestaurantSectionBookingItemData?) :
    UniversalRvData
