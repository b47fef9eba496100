package com.library.zomato.ordering.menucart.helpers

import com.library.zomato.ordering.data.OrderItem

/**
 * Reads the customisations chosen for a cart item: the items picked in its groups.
 */
object OrderItemCustomisationHelper {

    fun isCustomised(orderItem: OrderItem): Boolean {
        // Null groups, or groups whose item lists are all null or empty, mean not customised.
        return orderItem.groups?.any { !it.items.isNullOrEmpty() } ?: false
    }

    /**
     * Names of the picked items of every group, joined with ", "; empty when there are none.
     */
    fun getCustomisationText(orderItem: OrderItem): String {
        // Null names become empty entries: picks "Cheese" and null give "Cheese, ".
        return orderItem.groups?.flatMap { it.items ?: arrayListOf() }?.joinToString(", ") { it.item_name.orEmpty() }.orEmpty()
    }
}
