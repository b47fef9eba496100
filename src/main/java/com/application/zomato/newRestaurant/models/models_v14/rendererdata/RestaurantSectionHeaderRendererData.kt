/*
 * Describes a section header row: a section type string, optional header data, a background color
 * exposed through BgColorHolder, and a layout config that defaults to a new LayoutConfigData. The
 * background color is a var, so it can be set after construction. The companion object keeps one
 * default icon and hands out that same instance on each call.
 */
package com.application.zomato.newRestaurant.models.models_v14.rendererdata

import com.library.zomato.ordering.restaurant.data.RestaurantSectionHeader
import com.zomato.ui.lib.data.ColorData
import com.zomato.ui.lib.data.IconData
import com.zomato.ui.lib.data.config.LayoutConfigData
import com.zomato.ui.lib.organisms.snippets.helper.BgColorHolder
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

class RestaurantSectionHeaderRendererData(
    val sectionType: String,
    val restaurantSectionHeaderData: RestaurantSectionHeader?,
    override var bgColor: ColorData? = null,
    val layoutConfigData: LayoutConfigData = LayoutConfigData()
) : BgColorHolder,
    UniversalRvData {
    companion object {
        fun getDefaultIcon(): IconData {
            return DEFAULT_ICON
        }

        /**
         * Built once when the companion initializes; getDefaultIcon returns this object itself, so
         * every caller shares it.
         */
        private val DEFAULT_ICON = IconData(
            _code = "e875",
            color = ColorData("red", "400", null, null)
        )
    }
}
