/*
 * Packs an order-history type and two layout flags into a fragment Bundle under fixed key strings,
 * and reads them back into an OrderHistoryConfig; both methods must use the same keys.
 */
package com.library.zomato.ordering.order.history

import android.os.Bundle

object OrderHistoryArguments {

    @JvmStatic
    fun createArguments(type: OrderHistoryType, extraTopPadding: Boolean, disablePageHeader: Boolean): Bundle {
        return Bundle().apply {
            putSerializable("order_history_type", type)
            putBoolean("extra_top_padding", extraTopPadding)
            putBoolean("KEY_DISABLE_PAGE_HEADER", disablePageHeader)
        }
    }

    @JvmStatic
    fun fromBundle(bundle: Bundle?): OrderHistoryConfig {
        // A null bundle gives the ALL type with no extra padding; otherwise the type key must hold
        // an OrderHistoryType, or the cast fails.
        return if (bundle == null) OrderHistoryConfig(OrderHistoryType.ALL, false)
        else OrderHistoryConfig(
            bundle.getSerializable("order_history_type") as OrderHistoryType,
            bundle.getBoolean("extra_top_padding", false),
            bundle.getBoolean("KEY_DISABLE_PAGE_HEADER", true)
        )
    }
}
