/*
 * Wraps booking item data for a list row; isActiveMode defaults to true, and each item gets its
 * own default layout config.
 */
package com.application.zomato.newRestaurant.models.models_v14.rendererdata

import com.zomato.ui.lib.data.config.LayoutConfigData
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

data class TableBookingItemRendererData(
    val tableBookingItemData: TableBookingItemData?,
    val isActiveMode: Boolean = true,
    val layoutConfigData: LayoutConfigData = LayoutConfigData()
) : UniversalRvData
