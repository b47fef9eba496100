/*
 * Wraps optional alert list item data and a layout config for a recycler view row; both have
 * defaults, so it can be built with no arguments.
 */
package com.application.zomato.newRestaurant.models.models_v14.rendererdata

import com.application.zomato.newRestaurant.models.data.v14.TSIAListItemData
import com.zomato.ui.lib.data.config.LayoutConfigData
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

class TitleSubtitleButtonAltertRendererData(
    val titleSubtitleImageAlertData: TSIAListItemData? = null,
    val layoutConfigData: LayoutConfigData = LayoutConfigData()
) : UniversalRvData
