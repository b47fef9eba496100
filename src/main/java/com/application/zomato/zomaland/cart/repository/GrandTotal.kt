/*
 * Holds a cart total with its currency and formats it through OrderUtils.formatPrice, passing
 * isPrefix inverted.
 */
package com.application.zomato.zomaland.cart.repository

import com.library.zomato.ordering.utils.OrderUtils

data class GrandTotal(
    var total: Double = 0.0,
    private var currency: String,
    private var isPrefix: Boolean
) {
    val formattedTotal: String get() = OrderUtils.formatPrice(currency, total, !isPrefix)
}
