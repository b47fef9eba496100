/*
 * Sends an app rating through AppRatingService and reports the result back. submitRating enqueues
 * the call, so it returns at once. AppRatingCallback later forwards the response or the error to
 * the caller's ResultCallback.
 */
package com.library.tonguestun.faworderingsdk.apprating

import com.library.tonguestun.faworderingsdk.apprating.api.AppRatingService
import com.library.tonguestun.faworderingsdk.apprating.model.AppRatingRequestBody
import com.library.tonguestun.faworderingsdk.network.NetworkCallback
import com.zomato.commons.network.ResultCallback

class AppRatingRepositoryImpl(private val appRatingService: AppRatingService) : AppRatingRepository {

    override fun submitRating(userId: String, appRatingRequestBody: AppRatingRequestBody, callback: ResultCallback<Any>) {
        appRatingService.rateApp(userId, appRatingRequestBody).enqueue(AppRatingCallback(callback))
    }

    /**
     * Adapts NetworkCallback to ResultCallback, passing the response or the throwable through
     * unchanged.
     */
    class AppRatingCallback(private val callback: ResultCallback<Any>) : NetworkCallback<Any>() {
        override fun onError(error: Throwable) = callback.onFailure(error)
        override fun onSuccess(response: Any) = callback.onSuccess(response)
    }
}
