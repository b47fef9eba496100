/*
 * Wraps a nullable, reassignable ResStatusDetailsData as a UniversalRvData item with data-class
 * equality.
 */
package com.application.zomato.newRestaurant.models.models_v14.rendererdata

import com.application.zomato.newRestaurant.models.models_v14.ResStatusDetailsData
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

data class ResStatusDetailsRendererData(var restaurantBasicInfoData: ResStatusDetailsData?) : UniversalRvData
