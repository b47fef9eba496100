/*
 * Implements the repository by enqueuing the OrderRatingApiService calls and adapting each
 * NetworkCallback result onto the caller's ResultCallback. Each request gets a fresh private
 * adapter that passes success to onSuccess and errors to onFailure unchanged. The base
 * NetworkCallback class decides which of the two is invoked.
 */
package com.library.tonguestun.faworderingsdk.orderrating.api

import com.library.tonguestun.faworderingsdk.network.NetworkCallback
import com.library.tonguestun.faworderingsdk.orderrating.models.TagListResponse
import com.library.tonguestun.faworderingsdk.orderstatus.model.RateOrderResponse
import com.library.tonguestun.faworderingsdk.orderstatus.model.RatingFeedback
import com.zomato.commons.network.ResultCallback

class OrderRatingRepositoryImpl(private val orderRatingApiService: OrderRatingApiService) : OrderRatingRepository {

    override fun fetchRatingTags(callback: ResultCallback<in TagListResponse>) {
        // enqueue runs the request asynchronously, so this method returns before the callback
        // fires.
        orderRatingApiService.fetchFeedbackTags().enqueue(RatingTagsCallback(callback))
    }

    override fun submitRating(orderId: String, rateOrderRequestBody: RatingFeedback, callback: ResultCallback<in RateOrderResponse>) {
        orderRatingApiService.rateOrder(orderId, rateOrderRequestBody).enqueue(SubmitRatingCallback(callback))
    }

    /**
     * This is a nested class, not an inner one, so it holds only the callback and no reference to
     * the repository.
     */
    private class RatingTagsCallback(private val callback: ResultCallback<in TagListResponse>) : NetworkCallback<TagListResponse>() {

        override fun onError(error: Throwable?) {
            callback.onFailure(error)
        }

        override fun onSuccess(response: TagListResponse) {
            callback.onSuccess(response)
        }

    }

    private class SubmitRatingCallback(private val callback: ResultCallback<in RateOrderResponse>) : NetworkCallback<RateOrderResponse>() {

        override fun onError(error: Throwable?) {
            callback.onFailure(error)
        }

        override fun onSuccess(response: RateOrderResponse) {
            callback.onSuccess(response)
        }

    }
}
