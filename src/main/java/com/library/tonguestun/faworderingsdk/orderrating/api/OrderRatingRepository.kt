/*
 * Defines the asynchronous contract for loading feedback tags and submitting an order rating, with
 * results delivered through ResultCallback instead of return values.
 */
package com.library.tonguestun.faworderingsdk.orderrating.api

import com.library.tonguestun.faworderingsdk.orderrating.models.TagListResponse
import com.library.tonguestun.faworderingsdk.orderstatus.model.RateOrderResponse
import com.library.tonguestun.faworderingsdk.orderstatus.model.RatingFeedback
import com.zomato.commons.network.ResultCallback

interface OrderRatingRepository {

    fun fetchRatingTags(callback: ResultCallback<in TagListResponse>)

    fun submitRating(orderId: String, rateOrderRequestBody: RatingFeedback, callback: ResultCallback<in RateOrderResponse>)
}
