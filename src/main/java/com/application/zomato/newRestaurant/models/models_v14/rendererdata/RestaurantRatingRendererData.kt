/*
 * Carries optional rating reset data, null by default, as a list item; as a data class it compares
 * by value, and it declares Serializable.
 */
package com.application.zomato.newRestaurant.models.models_v14.rendererdata

import com.application.zomato.newRestaurant.models.data.v14.RestaurantRatingResetData
import com.zomato.ui.lib.utils.rv.data.UniversalRvData
import java.io.Serializable

data class RestaurantRatingRendererData(var restaurantRatingResetData: RestaurantRatingResetData? = null) :
    UniversalRvData,
    Serializable
