/*
 * Inactive-order counterpart that holds InActiveStateOrderData and layout settings as a
 * UniversalRvData item.
 */
package com.application.zomato.newRestaurant.models.models_v14.rendererdata

import com.application.zomato.newRestaurant.models.data.v14.InActiveStateOrderData
import com.zomato.ui.lib.data.config.LayoutConfigData
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

/**
 * Both arguments are optional, so a no-argument instance starts with null data and a default
 * LayoutConfigData.
 */
data class OrderInactiveSateItemRendererData(
    var orderInactiveStateItemData: InActiveStateOrderData? = null,
    val layoutConfigData: LayoutConfigData = LayoutConfigData()
) : UniversalRvData
