/*
 * Item row variant for recommended items, built by MenuItemData.getRecommendedMenuItemData. It
 * passes the base a fixed imageExpandable false, an empty category name, the item's own category
 * id, no previous rating and no detail page. It adds mutable fields for animation state, whether
 * other items have images, a resId string and tracking.
 */
package com.library.zomato.ordering.menucart.rv.data

import com.library.zomato.ordering.data.ZMenuItem

class MenuRecommendedItemData(menuItem: ZMenuItem,
                              currency: String,
                              isPickup: Boolean,
                              discountAmount: Double,
                              count: Int,
                              stepperEnabled: Boolean,
                              isBogoDisabled: Boolean,
                              hideSavings: Boolean,
                              rank: Int,
                              isRecommendedItem: Boolean,
                              minLines : Int,
                              hasImageInItems: Boolean) :
    MenuItemData(menuItem, currency, isPickup, discountAmount, count, false, stepperEnabled,
        isBogoDisabled, hideSavings, rank, "", menuItem.categoryId,null,isRecommendedItem, minLines,false) {
    var isAnimated: Boolean = false
    var hasImageInItems : Boolean = hasImageInItems
    var resId : String = ""
    var isTracked : Boolean = false
}
