/*
 * Drives the order status screen for one order: each public method starts a request through an
 * injected repository and reports the outcome, mostly by setting a LiveData to loading, then
 * success or error. fetchOrderStatus also loads rating tags once into ratings. While the user has
 * not rated the app, it reads a stored JSON rating prompt into appRatingDetails before publishing
 * the order. The order and review submissions ignore their outcome. A successful app rating clears
 * appRatingDetails and marks the user as rated, so later status fetches stop reading the prompt.
 */
package com.library.tonguestun.faworderingsdk.orderstatus

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.library.tonguestun.faworderingsdk.apprating.AppRatingRepository
import com.library.tonguestun.faworderingsdk.apprating.model.AppRatingRequestBody
import com.library.tonguestun.faworderingsdk.orderrating.api.OrderRatingRepository
import com.library.tonguestun.faworderingsdk.orderrating.models.FwOrderRatingResultModel as RatingResultModel
import com.library.tonguestun.faworderingsdk.orderrating.models.TagListResponse
import com.library.tonguestun.faworderingsdk.orderrating.models.TagResource
import com.library.tonguestun.faworderingsdk.orderstatus.api.OrderStatusApi
import com.library.tonguestun.faworderingsdk.orderstatus.model.OrderResponse
import com.library.tonguestun.faworderingsdk.orderstatus.model.Placeholder
import com.library.tonguestun.faworderingsdk.orderstatus.model.RatingFeedback
import com.library.tonguestun.faworderingsdk.support.helper.model.ContactResponse
import com.library.tonguestun.faworderingsdk.user.UserStorage
import com.library.tonguestun.faworderingsdk.user.models.RatingPrompt
import com.zomato.commons.helpers.AppPreferences
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.network.Resource
import com.zomato.commons.network.ResultCallback

class OrderStatusViewModel(
    val orderId: String,
    private val orderStatusFetcher: OrderStatusApi,
    private val orderRatingApiManager: OrderRatingRepository,
    private val appRatingManager: AppRatingRepository,
    private val userPreferences: UserStorage
) {
    /**
     * Each fetch sets this to loading, then to success with the response or to error with no
     * message.
     */
    val orderStatusLiveData = MutableLiveData<Resource<OrderResponse>>()
    /**
     * Cancel and invoice errors carry the exception's message, which is null when the exception or
     * its message is null.
     */
    val cancelLiveData = MutableLiveData<Resource<ContactResponse>>()
    val invoiceLiveData = MutableLiveData<Resource<ContactResponse>>()

    var appRatingDetails: RatingPrompt? = null
    /**
     * Cached across fetches; stays null or empty until a tag request succeeds.
     */
    var ratings: List<TagResource>? = null

    fun fetchOrderStatus() {
        orderStatusLiveData.value = Resource.loading()

        // Tags are requested only while none are cached, and a failed request leaves them unset,
        // so the next fetch asks again. This request runs alongside the status request, so ratings
        // may still be unset when the order arrives.
        if (ListUtils.isEmpty(ratings)){
            orderRatingApiManager.fetchRatingTags(object : ResultCallback<TagListResponse> {
                override fun onSuccess(response: TagListResponse) {
                    ratings = response.data
                }

                override fun onFailure(exception: Throwable?) {

                }

            })
        }

        orderStatusFetcher.getOrderStatus(orderId, object : ResultCallback<OrderResponse> {
            override fun onSuccess(response: OrderResponse) {
                // Once the app is rated, the stored prompt is not read and appRatingDetails keeps
                // its current value.
                if(userPreferences.hasRatedApp){
                    orderStatusLiveData.value = Resource.success(response)
                }else {
                    val gson = Gson()
                    val appRatingString = AppPreferences.getString(
                            "APP_RATING_DETAILS_PREFERENCES_IDENTIFIER",
                            ""
                    )

                    // A missing or empty preference skips parsing and keeps the previous
                    // appRatingDetails. Otherwise Gson parses the JSON before the success is
                    // posted, so observers can read the prompt.
                    if (!TextUtils.isEmpty(appRatingString))
                        appRatingDetails = gson.fromJson(appRatingString, RatingPrompt::class.java)

                    orderStatusLiveData.postValue(Resource.success(response))
                }
            }

            override fun onFailure(exception: Throwable?) {
                orderStatusLiveData.value = Resource.error()
            }
        })
    }

    fun cancelOrder() {
        cancelLiveData.value = Resource.loading()

        orderStatusFetcher.cancelOrder(orderId, object : ResultCallback<ContactResponse> {
            override fun onSuccess(response: ContactResponse) {
                cancelLiveData.value = Resource.success(response)
            }

            override fun onFailure(exception: Throwable?) {
                cancelLiveData.value = Resource.error(exception?.message)
            }
        })
    }

    fun fetchInvoice() {
        invoiceLiveData.value = Resource.loading()

        orderStatusFetcher.getInvoice(orderId, object : ResultCallback<ContactResponse> {
            override fun onSuccess(response: ContactResponse) {
                invoiceLiveData.value = Resource.success(response)
            }

            override fun onFailure(exception: Throwable?) {
                invoiceLiveData.value = Resource.error(exception?.message)
            }
        })
    }

    /**
     * Sends only the score; callers get no success or error signal.
     */
    fun submitRating(rate: Int) {
        orderRatingApiManager.submitRating(
            orderId,
            RatingFeedback(rating = rate),
            object : ResultCallback<Any> {
                override fun onSuccess(response: Any) {
                    // Nothing to handle
                }

                override fun onFailure(exception: Throwable?) {
                    // Nothing to handle
                }

            }
        )
    }

    /**
     * Packs the score, comment and chosen tags into one RatingFeedback sent through the same call
     * as submitRating.
     */
    fun submitReview(resultModel: RatingResultModel) {
        orderRatingApiManager.submitRating(orderId,
            RatingFeedback(
                rating = resultModel.rating,
                content = resultModel.comment,
                tags = resultModel.result
            ),
            object : ResultCallback<Any> {
                override fun onSuccess(response: Any) {
                    // Nothing to handle
                }

                override fun onFailure(exception: Throwable?) {
                    // Nothing to handle
                }

            }
        )
    }

    fun submitAppRating(appRatingRequestBody: AppRatingRequestBody){
        appRatingManager.submitRating(userPreferences.userId, appRatingRequestBody, object : ResultCallback<Any>{
            override fun onSuccess(response: Any) {
                // Clearing the prompt and setting hasRatedApp stops later fetchOrderStatus calls
                // from reloading it; on failure both stay unchanged.
                appRatingDetails = null
                userPreferences.hasRatedApp = true
            }

            override fun onFailure(exception: Throwable?) {

            }

        })
    }
}
