/*
 * Read-only views over the Order it is given, each recomputed from that order on every access.
 */
package com.library.zomato.ordering.menucart.datafetcher

import com.library.zomato.ordering.data.Order
import com.library.zomato.ordering.data.OrderItem
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.helpers.getOrNull
import com.zomato.commons.network.ResponseParser

class LocalOrderUtility(private val order: Order) {

    /**
     * alternate_total's first entry takes precedence over total's. For example, an empty
     * alternate_total and a total[0] of 250.0 give 250.0, and both empty give 0.0.
     */
    val totalAmount: Double
        get() = when {
            !ListUtils.isEmpty(order.alternate_total)
                    && order.alternate_total[0] != null -> order.alternate_total[0].total_cost

            !ListUtils.isEmpty(order.total)
                    && order.total[0] != null -> order.total[0].total_cost

            else -> 0.0
        }

    val dishes: ArrayList<OrderItem>
        get() = order.dishes

    /**
     * Null when subtotal2 is null or empty.
     */
    val subTotal2: OrderItem?
        get() = order.subtotal2?.takeIf { it.isNotEmpty() }?.getOrNull(0)

    /**
     * Gives the first zomato_credits item's display cost, or an empty string when no such item
     * exists or allOrderItem is null.
     */
    val zomatoCreditDisplayCost: String
        get() = order.allOrderItem?.filter {
            it.type == "zomato_credits"
        }?.getOrNull(0)?.display_cost ?: ""

    /**
     * False when allOrderItem is null or holds no zomato_credits item.
     */
    val isZomatoCreditAvailable: Boolean
        get() = !(order.allOrderItem?.filter {
            it.type == "zomato_credits"
        }.isNullOrEmpty())

    /**
     * Serializes allOrderItem through ResponseParser on each read.
     */
    val billSummaryJson: String
        get() = ResponseParser.toJson(order.allOrderItem)
}
