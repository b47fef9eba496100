/*
 * Wraps a possibly null address section item so it can be placed as a row in a universal recycler
 * view list.
 */
package com.application.zomato.newRestaurant.models.models_v14.rendererdata

import com.application.zomato.newRestaurant.models.data.v14.RestaurantAddressSectionItemData
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

class RestaurantAddressCardRendererData(val restaurantAddressSectionItemData: RestaurantAddressSectionItemData?) :
    UniversalRvData
