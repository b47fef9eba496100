/*
 * Holds the history type, top-padding flag and page-header flag for the fragment.
 */
package com.library.zomato.ordering.order.history

class OrderHistoryConfig(
    val type: OrderHistoryType,
    val extraTopPadding: Boolean,
    val disablePageHeader: Boolean = false
)
