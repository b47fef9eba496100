package com.library.tonguestun.faworderingsdk.myorders.rv.items.totalpayment

import com.library.tonguestun.faworderingsdk.recyclerview.RecyclerViewItemTypes

/**
 * The order's total with the image of the payment method it was paid by; payLoad goes back to the
 * screen when the row is tapped.
 */
class TotalPaymentData(
    val amount: Double,
    val imageUrl: String?,
    val payLoad: Any? = null
) : RecyclerViewItemTypes {
    /**
     * The adapter's view type key for this row; it must differ from the value of every other row
     * type.
     */
    override fun getType() = 43742
}
