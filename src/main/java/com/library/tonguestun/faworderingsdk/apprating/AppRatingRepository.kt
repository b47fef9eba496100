/*
 * Contract for sending a user's app rating, with the outcome reported later through a
 * ResultCallback instead of being returned.
 */
package com.library.tonguestun.faworderingsdk.apprating

import com.library.tonguestun.faworderingsdk.apprating.model.AppRatingRequestBody
import com.zomato.commons.network.ResultCallback

interface AppRatingRepository {

    fun submitRating(userId: String, appRatingRequestBody: AppRatingRequestBody, callback: ResultCallback<Any>)

}
