/*
 * Holds one menu item row's display and ordering data. quantity is the only mutable field: stepper
 * handlers change it in place, and MenuItemViewModel reads it for the quantity and the total
 * price.
 */
package com.library.tonguestun.faworderingsdk.menu.rv.menuitem

import com.library.tonguestun.faworderingsdk.recyclerview.RecyclerViewItemTypes
import com.zomato.ui.lib.data.TagData

class MenuItemData(
    val itemName: String,
    val itemId: String,
    val counterId: String,
    val price: Double,
    val tax: Boolean?,
    val isVeg: Boolean?,
    val vegStatus: Int,
    val statusImage: String?,
    val description: String?,
    val calories: String? = null,
    var quantity: Int = 0,
    val shouldShowTotalPrice: Boolean = false,
    val isEnabled: Boolean = true,
    val vendorName: String? = null,
    val itemTags: List<TagData>? = null,
    val isPromotedItem: Boolean = false,
) : RecyclerViewItemTypes {
    override fun getType(): Int = 43706
}
