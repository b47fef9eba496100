package com.library.zomato.ordering.menucart.repo

import com.library.zomato.ordering.data.ZMenuItem
import com.library.zomato.ordering.menucart.models.CuratorModel

interface MenuCartRepository : CartRepository2 {
    fun getMenuItemById(itemId: String): ZMenuItem?
    fun findItemInGroup(itemId: String, groupIndex: Int): ZMenuItem?
    fun getItemByIdAndVariant(itemId: String, variantId: String?): ZMenuItem?
    fun addCustomisedItem(item: ZMenuItem, index: Int, quantity: Int = 1)
    fun getCuratorModel(): CuratorModel?
    fun isCustomisable(): Boolean
}
