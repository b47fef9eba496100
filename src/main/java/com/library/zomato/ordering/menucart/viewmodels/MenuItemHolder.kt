/*
 * Wraps a nullable MenuItemData and answers a row's display questions about it. While no item is
 * set it falls back to zero, empty strings or no-ops. Prices come from MenuCartHelper2, and
 * counts, tags and description state are read from or written to the item itself.
 */
package com.library.zomato.ordering.menucart.viewmodels

import android.text.TextUtils
import com.library.zomato.ordering.menucart.helpers.MenuCartHelper2
import com.library.zomato.ordering.menucart.rv.data.MenuItemData
import com.zomato.ui.lib.data.TagData

class MenuItemHolder {
    var menuItem: MenuItemData? = null

    fun getPriceText(): String? {
        return MenuCartHelper2.getDiscountedUnitPriceText(menuItem)
    }

    fun getPriceTextStrike(): String {
        return MenuCartHelper2.getDisplayUnitPrice(menuItem)
    }

    fun getCount(): Int {
        return menuItem?.count ?: 0
    }

    val id: String?
        get() = menuItem?.id

    fun setCount(count: Int) {
        menuItem?.let { it.count = count }
    }

    fun hasImage(): Boolean {
        return menuItem != null && menuItem!!.showImage && !TextUtils.isEmpty(menuItem!!.imageUrl)
    }

    fun getFirstImageTag(): String? {
        // Despite the nullable return type, a missing item or tag yields an empty string. For
        // example, tags [veg] give veg here and an empty second tag.
        return menuItem?.imageTags?.firstOrNull() ?: ""
    }

    fun getSecondImageTag(): String {
        return menuItem?.imageTags?.getOrNull(1) ?: ""
    }

    fun getTextTags(): List<TagData>? {
        return menuItem?.textTags
    }

    fun expandDescription() {
        menuItem?.descriptionExpanded = true
    }

}
