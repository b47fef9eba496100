/*
 * Row data for an order-status item: the status and optional rating are displayed, and the payload
 * is sent on click.
 */
package com.library.tonguestun.faworderingsdk.myorders.rv.items.status

import com.library.tonguestun.faworderingsdk.recyclerview.RecyclerViewItemTypes

class OrderStatusWithRepeatOrderData(
    val status: String,
    val rating: Int?,
    val payload: Any? = null
) : RecyclerViewItemTypes {
    /**
     * Must equal the view type that MyOrdersAdapter maps to MyOrdersStatusHolder.
     */
    override fun getType(): Int = 43741
}
