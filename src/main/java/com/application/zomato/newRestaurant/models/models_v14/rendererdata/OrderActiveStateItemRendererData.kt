/*
 * Pairs nullable active-order data with layout settings as one UniversalRvData list item.
 */
package com.application.zomato.newRestaurant.models.models_v14.rendererdata

import com.application.zomato.newRestaurant.models.data.v14.ActiveStateOrderData
import com.zomato.ui.lib.data.config.LayoutConfigData
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

/**
 * As a data class, equality and copy() cover both fields, and layoutConfigData defaults to a new
 * LayoutConfigData.
 */
data class OrderActiveStateItemRendererData(
    val activeStateData: ActiveStateOrderData?,
    val layoutConfigData: LayoutConfigData = LayoutConfigData()
) : UniversalRvData
