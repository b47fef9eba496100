/*
 * Wraps a FunctionBookingData as a UniversalRvData list item, and the wrapped value can be
 * reassigned after construction.
 */
package com.application.zomato.newRestaurant.models.models_v14.rendererdata

import com.application.zomato.newRestaurant.models.data.v14.FunctionBookingData
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

class FunctionBookingItemRendereData(var restaurantBasicInfoData: FunctionBookingData) : UniversalRvData
