/*
 * Defines collapsible menu headers, which get a title-cased item-count subtitle and a badge count
 * summed from countMap.
 */
package com.library.zomato.ordering.menucart.rv.data

import com.library.zomato.ordering.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.helpers.toTitleCase

interface BaseExpandableHeaderData {
    val id: String
    var expanded: Boolean
    val title: String
    val subtitle: String?
    val countMap: Map<String, Int>
    /**
     * A zero total, as with an empty map, yields an empty string, while values 2 and 3 yield "5".
     */
    fun getCountText(): String = getCount(countMap).let {
        if (it == 0) "" else it.toString()
    }

    companion object {
        /**
         * Counts of one or less, including zero, use the singular string.
         */
        fun getNoOfItemsText(count: Int): String = when {
            count > 1 -> ResourceUtils.getString(R.string.items_in_cart, count.toString()).toTitleCase()
            else -> ResourceUtils.getString(R.string.item_in_cart, count.toString()).toTitleCase()
        }

        fun getCount(countMap: Map<String, Int>): Int {
            return countMap.values.sum()
        }
    }
}
