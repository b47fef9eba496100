/*
 * Wraps a post item, which may be null, with a LayoutConfigData as UniversalRvData, building a
 * default LayoutConfigData() when none is passed.
 */
package com.application.zomato.newRestaurant.models.data.v14

import com.zomato.ui.lib.data.config.LayoutConfigData
import com.zomato.ui.lib.utils.rv.data.UniversalRvData
import java.io.Serializable

data class RestaurantPostItemRendererData(val restaurantPostItemData : RestaurantPostItemData?, val layoutConfigData: LayoutConfigData = LayoutConfigData()) : UniversalRvData, Serializable {

}
