/*
 * Wraps a FoodDeliveryItemData so it can sit in a list built from UniversalRvData items.
 */
package com.application.zomato.newRestaurant.models.models_v14.rendererdata

import com.application.zomato.newRestaurant.models.models_v14.FoodDeliveryItemData
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

class FoodDeliveryItemRendererData(val foodDeliveryItemData: FoodDeliveryItemData) : UniversalRvData
