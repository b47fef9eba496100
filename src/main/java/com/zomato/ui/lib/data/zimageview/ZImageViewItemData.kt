/*
 * Holds one image item's URL, optional width and height types, background as a color or a hex
 * string, and layout config.
 */
package com.zomato.ui.lib.data.zimageview

import com.zomato.ui.lib.data.ColorData
import com.zomato.ui.lib.data.config.LayoutConfigData

data class ZImageViewItemData(
    var widthType: Int?,
    var heightType: Int?,
    val imageURL: String,
    val bgColor: ColorData? = null,
    val bgHex: String? = null,
    var layoutConfigData: LayoutConfigData = LayoutConfigData()
)
