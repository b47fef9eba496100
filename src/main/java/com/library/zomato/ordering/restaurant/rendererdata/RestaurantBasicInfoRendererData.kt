/*
 * Wraps nullable restaurant info so it can sit as an item in a universal recycler list.
 */
package com.library.zomato.ordering.restaurant.rendererdata

import com.library.zomato.ordering.restaurant.data.RestaurantInfoData
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

class RestaurantBasicInfoRendererData (var restaurantBasicInfoData : RestaurantInfoData?) : UniversalRvData {}
