/*
 * Holds the display strings for the cart total row, with the subtotal required and the other
 * amounts optional.
 */
package com.library.tonguestun.faworderingsdk.cart.rv.items.carttotal

import com.zomato.ui.lib.utils.rv.data.UniversalRvData

class SnippetCartTotalData(
    var subTotal: String,
    var taxes: String? = null,
    var refundAmount: String? = null,
    var grandTotal : String? = null,
    val totalAmount: Double? = 0.0
    ) : UniversalRvData
