/*
 * Builds a category header, giving a plain title when the category is not collapsible and an
 * expandable header with counts when it is.
 */
package com.library.zomato.ordering.menucart.rv.data

import android.text.TextUtils
import com.library.zomato.ordering.data.ZMenuCategory
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

open class MenuCategoryHeaderData(val title: String) : UniversalRvData {
    companion object {
        operator fun get(category: ZMenuCategory, menuId: String, expanded: Boolean, countMap: Map<String, Int>): MenuCategoryHeaderData? {

            // An empty or null category name returns null whether or not the category is
            // collapsible.
            return if (!TextUtils.isEmpty(category.name) && !category.isCollapsible()) {
                MenuCategoryHeaderData(category.name)

            } else if (!TextUtils.isEmpty(category.name) && category.isCollapsible()) {
                MenuExpandableCategoryHeaderData.get(category, menuId, expanded, countMap)
            } else null
        }
    }
}
