/*
 * Row data for an order token item, with required name, address and token strings.
 */
package com.library.tonguestun.faworderingsdk.orderstatus.rv.items.tokenitem

import com.library.tonguestun.faworderingsdk.recyclerview.RecyclerViewItemTypes

class OrderTokenItemData(
    val buildingName: String,
    val buildingAddress: String,
    val tokenNumber: String,
    val payload: Any? = null,
    val shouldShowCafeImage : Boolean = false
) : RecyclerViewItemTypes {
    /**
     * Every instance returns this same constant as its view type.
     */
    override fun getType(): Int {
        return 43724
    }
}
