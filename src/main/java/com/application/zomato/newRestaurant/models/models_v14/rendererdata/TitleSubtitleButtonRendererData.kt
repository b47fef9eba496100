/*
 * Wraps a nullable TitleSubtitleButtonData with a layout config that defaults to a new
 * LayoutConfigData, so the pair can be passed to a universal recycler adapter as one row.
 */
package com.application.zomato.newRestaurant.models.models_v14.rendererdata

import com.application.zomato.newRestaurant.models.models_v14.TitleSubtitleButtonData
import com.zomato.ui.lib.data.config.LayoutConfigData
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

data class TitleSubtitleButtonRendererData(val restaurantGoldDeliveryItemData: TitleSubtitleButtonData?,
                                           val layoutConfigData: LayoutConfigData = LayoutConfigData()) : UniversalRvData
