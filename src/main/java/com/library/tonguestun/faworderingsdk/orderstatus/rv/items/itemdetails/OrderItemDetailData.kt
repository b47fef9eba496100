/*
 * Holds the preformatted strings and optional styling for one ordered-item row, and getType
 * returns a fixed view type number for the list.
 */
package com.library.tonguestun.faworderingsdk.orderstatus.rv.items.itemdetails

import android.graphics.drawable.Drawable
import com.library.tonguestun.faworderingsdk.recyclerview.RecyclerViewItemTypes
import com.library.tonguestun.faworderingsdk.viewrender.snippettwotext.PaddingData

class OrderItemDetailData(
    val itemName: String,
    val price: String,
    val quantity: String,
    val totalPrice: String,
    val cancelledItemText: String? = null,
    val categoryIconUrl: String? = null,
    val viewPadding: PaddingData? = null,
    val background: Drawable? = null,
) : RecyclerViewItemTypes {
    override fun getType(): Int = 43739
}
