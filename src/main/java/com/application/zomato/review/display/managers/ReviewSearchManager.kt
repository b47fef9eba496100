/*
 * Loads a restaurant's reviews for a set of filters and reports the outcome to one callback.
 * search collects post keys from the tags, and requestReviews merges them with the selected keys
 * and any extra text into one set without duplicates. It then encodes that set as JSON and posts
 * it along with the language parameters. The Retrofit call runs asynchronously: a successful
 * response with a body goes to onReviewsLoaded, and any other response or a network failure goes
 * to onFailure2.
 */
package com.application.zomato.review.display.managers

import android.os.Bundle
import com.application.zomato.review.display.api.ReviewsService
import com.application.zomato.review.display.model.ReviewApiResponseModel
import com.application.zomato.review.display.model.SearchableTag
import com.zomato.commons.network.ResponseParser
import com.zomato.commons.network.retrofit.RetrofitServiceFactory
import com.zomato.commons.network.util.NetworkUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ReviewSearchManager constructor(private val resId: Int, private val extras: Bundle?,
                                      private val listener: ReviewsCallback) {

    /**
     * The service is created once per manager and reused for every search.
     */
    private val service = RetrofitServiceFactory.createService(ReviewsService::class.java)

    fun search(selectedKeys: Set<String>?, tags: List<SearchableTag>?, postbackParams: String?,
               extraFilterText: String?, isDefaultSearch: Boolean) {
        val postKeys = ArrayList<String>()
        // Tags without a postKey are skipped.
        tags?.forEach { searchableTag -> searchableTag.postKey?.let { postKeys.add(it) } }
        requestReviews(selectedKeys, postKeys, postbackParams, extraFilterText, isDefaultSearch)
    }

    private fun requestReviews(selectedKeys: Set<String>?, postKeys: List<String>?,
                               postBackParams: String?, extraFilterText: String?,
                               isDefaultSearch: Boolean) {

        // A HashSet drops keys that appear both as selected keys and as post keys, and the order
        // of its JSON array is not fixed.
        val filterSet = HashSet<String>()
        selectedKeys?.let {
            filterSet.addAll(it)
        }
        postKeys?.let {
            filterSet.addAll(it)
        }
        if (extraFilterText != null) {
            filterSet.add(extraFilterText)
        }
        val filterString = ResponseParser.toJson(filterSet)
        val params = NetworkUtils.buildLanguageParamMap()
        // default_search=1 is sent only for a default search; otherwise the key is left out.
        if (isDefaultSearch) {
            params["default_search"] = "1"
        }
        service.fetchReviews(resId, filterString, postBackParams, params).enqueue(
                object : Callback<ReviewApiResponseModel> {
                    override fun onResponse(call: Call<ReviewApiResponseModel>,
                                            response: Response<ReviewApiResponseModel>) {
                        // A successful status with an empty body is treated as a failure.
                        if (response.isSuccessful && response.body() != null) {
                            response.body()?.let {
                                listener.onReviewsLoaded(it)
                            }
                        } else {
                            listener.onFailure2()
                        }
                    }

                    override fun onFailure(call: Call<ReviewApiResponseModel>, t: Throwable) {
                        listener.onFailure2()
                    }

                })
    }

    interface ReviewsCallback {
        fun onReviewsLoaded(reviewResponse: ReviewApiResponseModel)

        fun onFailure2()
    }
}
