/*
 * Read-only row data for the order token status snippet; each field defaults to null or false, so
 * any can be left out.
 */
package com.library.tonguestun.faworderingsdk.orderstatus.rv.items.snippetordertokenstatus

import com.zomato.ui.lib.utils.rv.data.UniversalRvData

class SnippetOrderTokenStatusData(
    val tokenNo: String? = null,
    val orderTokenReceiptBackground: String? = null,
    val orderStatusImageUrl: String? = null,
    val isOrderStatusAnimation: Boolean = false,
    val orderPlacedTime: String? = null
) : UniversalRvData
