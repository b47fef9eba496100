package com.library.zomato.ordering.menucart.repo

import com.library.zomato.ordering.data.ZMenuItem
import com.library.zomato.ordering.menucart.models.CuratorModel

interface MenuCartRepository : CartRepository2 {
    fun getMenuItem(itemId: String): ZMenuItem?
    fun findItemInGroup(itemId: String, groupIndex: Int): ZMenuItem?
    fun getItemByIdAndVariant(itemId: String, variantId: String?): ZMenuItem?
    /**
     * The item with this id in the given section (category); repositories without sections look
     * it up by id alone.
     */
    fun findMenuItem(itemId: String, sectionId: String?): ZMenuItem? = getMenuItem(itemId)
    fun getItemByIdAndPosition(itemId: String, position: Int): ZMenuItem?
    fun setItemQuantityAndPosition(menuItem: ZMenuItem, position: Int, quantity: Int)
    fun addCustomisedItem(item: ZMenuItem, index: Int, quantity: Int = 1)
    fun getCartSummary(): CuratorModel?
    fun isCustomisable(): Boolean
}
