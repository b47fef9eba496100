/*
 * Wraps an IconLabelListData as a RecyclerView list item, and layoutConfigData defaults to a new
 * LayoutConfigData when it is omitted.
 */
package com.application.zomato.newRestaurant.viewrenderers

import com.application.zomato.newRestaurant.models.data.v14.IconLabelListData
import com.zomato.ui.lib.data.config.LayoutConfigData
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

data class IconLabelData(val iconLabelListData: IconLabelListData, val layoutConfigData: LayoutConfigData = LayoutConfigData()) :
    UniversalRvData
