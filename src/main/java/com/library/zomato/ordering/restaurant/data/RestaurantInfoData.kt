/*
 * Built in code rather than parsed, combining a header, timing text, feature grid tiles and
 * background color.
 */
package com.library.zomato.ordering.restaurant.data

import com.zomato.ui.lib.data.ColorData
import com.zomato.ui.lib.data.text.TextData

class RestaurantInfoData(
    var headerData: RestaurantHeaderData?,
    val timingData: TextData? = null,
    val grids: List<RestaurantCoreFeatureItemData>? = null,
    val bgColor: ColorData? = null
)
