/*
 * Carries numeric cart totals for a recycler row and identifies its row kind through a fixed type
 * constant.
 */
package com.library.tonguestun.faworderingsdk.cart.rv.items.itemtotal

import com.library.tonguestun.faworderingsdk.recyclerview.RecyclerViewItemTypes

class CartTotalData(
    var subTotal: Double,
    var taxes: Double = 0.0,
    var grandTotal: Double? = null,
    val shouldRoundOffValues: Boolean = false
) : RecyclerViewItemTypes {
    override fun getType(): Int {
        return 43710
    }
}
