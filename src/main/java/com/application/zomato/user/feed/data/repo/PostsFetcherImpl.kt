/*
 * Fetches feed pages from the Foodiewall Retrofit service and keeps paging state between calls.
 * loadPosts sends the current page with a layout JSON and version params. It then updates page and
 * hasMore from the response before handing the items to the callback. refresh resets both, so the
 * next load starts at page 0.
 */
package com.application.zomato.user.feed.data.repo

import com.application.zomato.user.feed.PhotoDimensionsBuilder
import com.application.zomato.user.feed.data.api.FoodiewallApi
import com.application.zomato.user.feed.data.api.models.FeedResponse
import com.application.zomato.user.feed.data.api.models.Post
import com.application.zomato.user.profile.tabs.UserTabSource
import com.zomato.commons.network.util.NetworkUtils
import com.zomato.commons.network.ResultCallback
import com.zomato.commons.network.retrofit.ApiCallback
import com.zomato.commons.network.retrofit.RetrofitServiceFactory
import retrofit2.Call
import retrofit2.Response

class PostsFetcherImpl : UserTabSource {
    private val feedService: FoodiewallApi
    /**
     * The page sent with the next request. After each success it becomes the server's start value,
     * or stays unchanged if that value is missing.
     */
    var page = 0
    var hasMore = true

    override fun loadPosts(callback: ResultCallback<in List<Post>>) {
        val layoutJson: String = PhotoDimensionsBuilder.buildLayoutJson()
        val params: Map<String, String> = NetworkUtils.getVersionMap()
        feedService.getFoodiewall(page, layoutJson, params).enqueue(object : ApiCallback<FeedResponse>() {
            override fun onResponseImpl(
                call: Call<FeedResponse>,
                response: Response<FeedResponse>
            ) {
                val feedResponse = response.body()
                // A missing body or any status other than "success" goes through the same failure
                // path as network errors.
                if (feedResponse == null || feedResponse.status != "success") {
                    onFailureImpl(call, Throwable("API response failure"))
                    return
                }
                // Only has_more == 1 counts as more; a missing feed sets hasMore to false.
                hasMore = feedResponse.feed?.hasMore == 1
                page = feedResponse.feed?.start ?: page
                // A null item list is passed on as an empty list, so the callback still receives a
                // success.
                val posts = feedResponse.feed?.items ?: ArrayList()
                callback.onSuccess(posts)
            }

            override fun onFailureImpl(
                call: Call<FeedResponse>,
                t: Throwable
            ) {
                callback.onFailure(t)
            }
        })
    }

    override fun hasMore(): Boolean {
        return hasMore
    }

    override fun refresh() {
        page = 0
        hasMore = true
    }

    init {
        feedService = RetrofitServiceFactory.createRetrofitService(
            FoodiewallApi::class.java
        )
    }
}
