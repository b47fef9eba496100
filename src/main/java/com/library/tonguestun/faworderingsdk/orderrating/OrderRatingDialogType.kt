/*
 * Names the two rating dialog variants, each carrying its own name as its type string.
 */
package com.library.tonguestun.faworderingsdk.orderrating

enum class OrderRatingDialogType(val type: String) {
    OVERLAY_RATING_DIALOG("OVERLAY_RATING_DIALOG"),
    FULL_PAGE_RATING_DIALOG("FULL_PAGE_RATING_DIALOG")
}
