/*
 * Wraps placeholder data as a recycler view item; the field is a var, so holders can replace it in
 * place.
 */
package com.application.zomato.newRestaurant.models.models_v14.rendererdata

import com.application.zomato.newRestaurant.models.models_v14.PlaceholderData
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

class RestaurantDetailsRvData(var restaurantDetailsDataObject: PlaceholderData) :
    UniversalRvData
