/*
 * Fetches the current user and caches them in FoodAtWorkSDK, and when the user has an unrated
 * order it loads the rating tags and publishes an OrderRatingEvent carrying the dialog model.
 * Results come back through onRatingResult, which submits them against the order id that the last
 * tag fetch recorded in ratingTitle, the only state the fetch and submit paths share. When the
 * user's app rating status is true, the app rating prompt is written to AppPreferences as JSON on
 * its own thread. Every onFailure, and the submit callback's onSuccess, does nothing.
 */
package com.library.tonguestun.faworderingsdk.orderrating

import androidx.lifecycle.LifecycleObserver
import com.google.gson.Gson
import com.library.tonguestun.faworderingsdk.communicator.FoodAtWorkSDK
import com.library.tonguestun.faworderingsdk.events.OrderRatingEvent
import com.library.tonguestun.faworderingsdk.orderrating.api.OrderRatingRepository
import com.library.tonguestun.faworderingsdk.orderrating.models.FwOrderRatingDialogModel
import com.library.tonguestun.faworderingsdk.orderrating.models.FwOrderRatingResultModel as RatingResultModel
import com.library.tonguestun.faworderingsdk.orderrating.models.TagListResponse
import com.library.tonguestun.faworderingsdk.orderstatus.model.RatingFeedback
import com.library.tonguestun.faworderingsdk.orderstatus.model.RateOrderResponse as RatingSubmitResponse
import com.library.tonguestun.faworderingsdk.user.UserStorage
import com.library.tonguestun.faworderingsdk.user.repository.UserRepository
import com.library.tonguestun.faworderingsdk.user.models.RatingDetails
import com.library.tonguestun.faworderingsdk.user.models.RatingPrompt
import com.library.tonguestun.faworderingsdk.user.models.UserResponse
import com.zomato.commons.events.DefaultEventBus
import com.zomato.commons.events.Event
import com.zomato.commons.helpers.AppPreferences
import com.zomato.commons.network.ResultCallback

class OrderRatingHelper(private val userFetcher: UserRepository, private val orderRatingApiManager: OrderRatingRepository, private val userPreferences: UserStorage) : LifecycleObserver, OrderRatingInteraction {

    fun loadUserRatings() {
        userFetcher.fetchUserDetails(userPreferences.userId, object : ResultCallback<UserResponse> {
            override fun onSuccess(result: UserResponse) {
                // Only a non-empty unrated order id triggers a tag fetch, and lastUnratedCounters
                // is passed along as the dialog title.
                result.data?.attributes?.lastUnratedOrderId?.let {
                    if (!it.isNullOrEmpty()) {
                        fetchRatingInfo(result.data?.attributes?.lastUnratedCounters, result.data?.attributes?.ratingDetails, it)
                    }
                }

                // The attributes are saved under the current user id whether or not an unrated
                // order was found.
                result.data?.attributes?.let {
                    FoodAtWorkSDK.saveUser(userPreferences.userId, it)
                }

                // Rate App
                result.data?.attributes?.appRatingStatus?.let {
                    if (it) {
                        saveRatingDetails(result.data?.attributes?.appRatingDetails)
                    }
                }
            }

            override fun onFailure(error: Throwable?) {
            }
        })
    }

    override fun onRatingResult(ratingDialogType: OrderRatingDialogType, result: RatingResultModel) {
        // ratingTitle holds the order id passed to the last rating info fetch; it is reset
        // after each submission.
        orderRatingApiManager.submitRating(ratingTitle ?: "", RatingFeedback(result.rating, result.comment, result.result), RatingSubmitCallback())
        ratingTitle = null
    }

    override fun onDismissRequested() {

    }

    /**
     * Set to the order id by fetchRatingInfo and cleared by onRatingResult; a second fetch before
     * a result arrives overwrites it.
     */
    private var ratingTitle: String? = null

    private fun fetchRatingInfo(title: String?, details: RatingDetails?, orderId: String?) {
        // Recorded before the asynchronous tag fetch starts, so it is already in place when a
        // rating result comes back.
        ratingTitle = orderId
        orderRatingApiManager.fetchRatingTags(RatingInfoCallback(title, details, orderId))
    }

    class RatingInfoCallback(private val title: String?, private val details: RatingDetails?, private val orderId: String?) : ResultCallback<TagListResponse> {
        override fun onSuccess(result: TagListResponse) {
            // A LinkedHashMap keeps tags in response order. Each key is a (tag id, tag name) pair
            // mapped to that tag's sub tags as (id, name) pairs, with missing ids or names
            // becoming empty strings and missing sub tags an empty list. For example, a tag with
            // id "a", name "Taste" and no sub tags becomes (a, Taste) -> []. A repeated key
            // replaces the earlier value but keeps its first position.
            val map = LinkedHashMap<Pair<String, String>, List<Pair<String, String>>>()

            result.data?.forEach {
                map.put(Pair(it.id.orEmpty(), it.attributes?.name.orEmpty()), (it.attributes?.subTags?.data?.map { subItem -> Pair(subItem.id.orEmpty(), subItem.attributes?.name.orEmpty()) } ?: mutableListOf()))
            }

            if (!title.isNullOrEmpty()) {
                // This changes the details object passed in, replacing its rating title only when
                // a non-empty title was given.
                details?.ratingInfo?.title = title
            }
            // Without rating details no dialog is published.
            val ratingDetails = details ?: return
            DefaultEventBus.getInstance().publish(Event(OrderRatingEvent, FwOrderRatingDialogModel(map, ratingDetails, orderId.orEmpty())))
        }

        override fun onFailure(error: Throwable?) {
        }

    }

    class RatingSubmitCallback : ResultCallback<RatingSubmitResponse> {
        override fun onSuccess(result: RatingSubmitResponse) {
        }

        override fun onFailure(error: Throwable?) {
        }

    }

    /**
     * Does nothing for a null prompt, so an earlier stored prompt stays in place.
     */
    class SaveRatingDetailsTask(val ratingPrompt: RatingPrompt?) : Runnable {
        override fun run() {
            if (ratingPrompt != null) {
                AppPreferences.setString("APP_RATING_DETAILS_PREFERENCES_IDENTIFIER", Gson().toJson(ratingPrompt))
            }
        }
    }

    private fun saveRatingDetails(ratingPrompt: RatingPrompt?) {
        // Each call starts a new thread, so the Gson serialization and preference write run off
        // the callback's thread.
        Thread(SaveRatingDetailsTask(ratingPrompt)).start()
    }
}
