/*
 * Sends survey answers to the server through a Retrofit NpsApi service and reports results to one
 * NpsLoadListener. Tag selections go out with a request for a page, and the returned page reaches
 * onPageLoaded; a rating post returns a rating response through onRatingResponse. Both paths
 * report any network failure, HTTP error or empty body to onPageLoadFailed, and the status code
 * tells which request failed: 1001 for a page load, 1002 for a rating. The two callback objects
 * are shared by every call of the same kind.
 */
package com.application.zomato.npsreview.api

import com.application.zomato.npsreview.model.NPSPageModel
import com.application.zomato.npsreview.model.NpsRatingRequestModel
import com.application.zomato.npsreview.model.NpsRatingResponseModel
import com.application.zomato.npsreview.model.NpsRequestModel
import com.application.zomato.npsreview.model.NpsRequestModelObject
import com.application.zomato.npsreview.model.ReviewTagSelectionModel
import com.application.zomato.npsreview.network.NpsApi
import com.zomato.commons.network.retrofit.RetrofitServiceFactory
import com.zomato.library.mediakit.reviews.api.model.ReviewTagItemData
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class NpsReviewApi(private val listener: NpsLoadListener) {
    private val api = RetrofitServiceFactory.create(NpsApi::class.java)

    interface NpsLoadListener {
        fun onPageLoaded(model: NPSPageModel)
        fun onRatingResponse(model: NpsRatingResponseModel)
        fun onPageLoadFailed(statusCode: Int)
    }

    /**
     * Page loading and tag submission share one request: the page number, survey id and the tag
     * answers built below.
     */
    fun submitTags(newPage: Int, surveyId: String, tags: HashMap<String, ArrayList<ReviewTagItemData>>?) {
        api.fetchPageDetails(NpsRequestModel(newPage, surveyId, buildTagQuestions(tags))).enqueue(pageCallback)
    }

    /**
     * Map keys are question ids as strings and must parse as integers; entries with a null list
     * are skipped. For example {"12": [a, b]} gives one TAG_QUESTION object holding question 12
     * with tags a and b. A null map yields null, while an empty map yields an empty list.
     */
    private fun buildTagQuestions(tags: HashMap<String, ArrayList<ReviewTagItemData>>?): ArrayList<NpsRequestModelObject>? {
        if (tags != null) {
            val tagsObjectList = ArrayList<NpsRequestModelObject>()
            for (key in tags.keys) {
                val questionId = key.toInt()
                tags[key]?.let {
                    tagsObjectList.add(
                        NpsRequestModelObject(
                            NPS_TAG_QUESTION,
                            ReviewTagSelectionModel(questionId, it)
                        )
                    )
                }
            }
            return tagsObjectList
        }
        return null
    }

    /**
     * The result goes to tagsCallback and reaches the listener as a rating response, not as a
     * page.
     */
    fun submitPage(questionId: Int, surveyId: String, selectedRating: Int) {
        api.postRating(NpsRatingRequestModel(questionId, surveyId, selectedRating)).enqueue(tagsCallback)
    }

    private val pageCallback = object : Callback<NPSPageModel> {
        override fun onFailure(call: Call<NPSPageModel>, t: Throwable) {
            listener.onPageLoadFailed(STATUS_PAGE_LOAD_FAILED)
        }

        override fun onResponse(call: Call<NPSPageModel>, response: Response<NPSPageModel>) {
            // A successful HTTP status with a null body is treated as a failure, just like a
            // network error or a non-2xx status.
            if (response.isSuccessful) {
                val data = response.body()
                data?.let {
                    listener.onPageLoaded(it)
                } ?: listener.onPageLoadFailed(STATUS_PAGE_LOAD_FAILED)
            } else {
                listener.onPageLoadFailed(STATUS_PAGE_LOAD_FAILED)
            }
        }
    }

    private val tagsCallback = object : Callback<NpsRatingResponseModel> {
        override fun onFailure(call: Call<NpsRatingResponseModel>, t: Throwable) {
            listener.onPageLoadFailed(STATUS_RATING_FAILED)
        }

        override fun onResponse(call: Call<NpsRatingResponseModel>, response: Response<NpsRatingResponseModel>) {
            // Mirrors pageCallback but reports with code 1002, so the listener can tell a failed
            // rating from a failed page load.
            if (response.isSuccessful) {
                val data = response.body()
                data?.let {
                    listener.onRatingResponse(it)
                } ?: listener.onPageLoadFailed(STATUS_RATING_FAILED)
            } else {
                listener.onPageLoadFailed(STATUS_RATING_FAILED)
            }
        }
    }

    companion object {
        private const val STATUS_PAGE_LOAD_FAILED = 1001
        private const val STATUS_RATING_FAILED = 1002
        private const val NPS_TAG_QUESTION = "TAG_QUESTION"
    }
}
