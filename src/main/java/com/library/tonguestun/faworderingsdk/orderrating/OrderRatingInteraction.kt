/*
 * Callbacks a host implements to receive dismiss requests and rating results tagged with their
 * dialog type.
 */
package com.library.tonguestun.faworderingsdk.orderrating

import com.library.tonguestun.faworderingsdk.orderrating.models.FwOrderRatingResultModel as RatingResultModel

interface OrderRatingInteraction {
    fun onRatingResult(type: OrderRatingDialogType, result: RatingResultModel)
    fun onDismissRequested()
}
