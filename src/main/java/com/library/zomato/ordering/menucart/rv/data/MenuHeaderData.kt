/*
 * Turns a menu section into a header row for a recycler list. The companion get returns a plain
 * header for a named non-collapsible menu, an expandable header with item-count text and expand
 * state for a named collapsible menu, and null otherwise.
 */
package com.library.zomato.ordering.menucart.rv.data

import com.library.zomato.ordering.data.ZMenu
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

open class MenuHeaderData @JvmOverloads constructor(
    val title: String,
    private val id: String) : UniversalRvData {
    companion object {
        operator fun get(menu: ZMenu, isExpanded: Boolean, countMap: Map<String, Int>): MenuHeaderData? {
            return when {
                // A null or zero-length name skips both branches and yields null, whatever
                // isCollapsible is.
                !menu.name.isNullOrEmpty() && !menu.isCollapsible->
                    MenuHeaderData(menu.name, menu.id)
                !menu.name.isNullOrEmpty() && menu.isCollapsible ->
                    MenuExpandableHeaderData(
                            menu.name,
                            menu.id,
                            BaseExpandableHeaderData.getNoOfItemsText(menu.itemCount),
                            isExpanded,
                            countMap
                    )
                else -> null
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true

        // Comparing exact classes keeps a plain header from equalling a subclass instance that has
        // the same title and id.
        if (other?.javaClass != javaClass)
            return false


        other as MenuHeaderData

        if (title != other.title)
            return false
        if (id != other.id)
            return false

        return true
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + id.hashCode()
        return result
    }

    /**
     * Derived from hashCode, so headers with equal title and id get the same value.
     */
    val highlightId: String
        get() = this.hashCode().toString()
}
