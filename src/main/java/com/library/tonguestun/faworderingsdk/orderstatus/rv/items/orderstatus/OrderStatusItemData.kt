/*
 * Holds one order-status row's status text and two nullable lines, reported under a fixed item
 * type.
 */
package com.library.tonguestun.faworderingsdk.orderstatus.rv.items.orderstatus

import com.library.tonguestun.faworderingsdk.recyclerview.RecyclerViewItemTypes

class OrderStatusItemData(
    val orderStatus: String?,
    val firstText: String?,
    val secondText: String?
) : RecyclerViewItemTypes {

    override fun getType() = 43738
}
