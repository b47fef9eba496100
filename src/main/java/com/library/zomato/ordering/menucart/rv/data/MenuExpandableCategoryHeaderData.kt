/*
 * An expandable category header that is both a plain category header and a
 * BaseExpandableHeaderData, keyed by category id and menu id.
 */
package com.library.zomato.ordering.menucart.rv.data

import com.library.zomato.ordering.data.ZMenuCategory

class MenuExpandableCategoryHeaderData(
        override val id: String,
        title: String,
        override val subtitle: String,
        override var expanded: Boolean,
        override val countMap: Map<String, Int>,
        val menuId: String)
    : MenuCategoryHeaderData(title), BaseExpandableHeaderData {

    companion object {
        /**
         * The subtitle comes from category.itemCount, so 3 gives the plural items string, while
         * the badge count uses countMap instead.
         */
        fun get(category: ZMenuCategory, menuId: String, expanded: Boolean, countMap: Map<String, Int>): MenuExpandableCategoryHeaderData =
                MenuExpandableCategoryHeaderData(category.id, category.name, BaseExpandableHeaderData.getNoOfItemsText(category.itemCount), expanded, countMap, menuId)
    }
}
