/*
 * Runs tag searches for the restaurant in resId and keeps the latest successful response so it can
 * be read later. Each search cancels the previous call before starting a new one, and the results
 * go to the optional listener as a flat tag list.
 */
package com.application.zomato.review.display.managers

import com.application.zomato.review.display.api.SearchTagsService
import com.application.zomato.review.display.model.SearchResponseModel
import com.application.zomato.review.display.model.SearchableTag
import com.zomato.commons.network.retrofit.RetrofitServiceFactory
import com.zomato.commons.network.util.NetworkUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SearchTagsManager {

    private val service: SearchTagsService = RetrofitServiceFactory.createService(
            SearchTagsService::class.java)

    var listener: TagsCallback? = null

    /**
     * resId must be set before search is called; its default of 0 is sent as is.
     */
    var resId = 0

    private var call: Call<SearchResponseModel>? = null
    private var tagsResponse: SearchResponseModel? = null

    /**
     * Builds a fresh list from the last stored response and skips items without data; the list is
     * empty before any successful search.
     */
    fun getSearchableTags(): List<SearchableTag> {
        val searchableTags = ArrayList<SearchableTag>()
        val searchTags = tagsResponse?.items
        searchTags?.forEach { it.data?.let { tag -> searchableTags.add(tag) } }
        return searchableTags
    }

    fun search(query: String) {
        cancel()
        call = service.searchTags(resId, query, NetworkUtils.buildLanguageParamMap())
        call?.enqueue(object : Callback<SearchResponseModel> {

            override fun onResponse(call: Call<SearchResponseModel>,
                                    response: Response<SearchResponseModel>) {
                val body = response.body()
                if (response.isSuccessful && body != null) {
                    tagsResponse = body
                    listener?.onTagsLoaded(getSearchableTags())
                } else {
                    listener?.onError()
                }
            }

            override fun onFailure(call: Call<SearchResponseModel>, t: Throwable) {
                // Failures from a call that a newer search cancelled are not reported as errors.
                if (!call.isCanceled()) {
                    listener?.onError()
                }
            }
        })
    }

    fun cancel() {
        // Skips cancel when the call is null or already cancelled.
        if (call?.isCanceled() != true) {
            call?.cancel()
        }
    }

    interface TagsCallback {
        fun onTagsLoaded(tags: List<SearchableTag>)

        fun onError()
    }
}
