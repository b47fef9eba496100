/*
 * Loads the people shown in a follow list. The request depends on the inherited type: 4 fetches
 * follow suggestions for a city, and 5 fetches the users who liked a post. The constructor reads
 * post id, city id and the review flag from the arguments and creates the Retrofit SuggestionApi.
 * clearItems and removeFollowerAt start the request and store it in pageCall. The callback fills
 * followList and currentPage, then tells the controller to load, stop at the end or cancel.
 */
package com.application.zomato.user

import android.os.Bundle
import com.application.zomato.user.api.LikesResponse
import com.application.zomato.user.api.SuggestionApi
import com.application.zomato.user.api.SuggestionResponse
import com.zomato.commons.network.retrofit.ApiCallback
import com.zomato.commons.network.retrofit.RetrofitServiceFactory
import com.zomato.commons.network.util.NetworkUtils
import retrofit2.Call
import retrofit2.Response

class FollowListPresenter(
    arguments: Bundle?,
) : BaseFollowDataSource(arguments) {
    /**
     * Start offset taken from the last likes response; clearItems reloads from it.
     */
    private var page = 0
    private var postId = ""
    private var cityId = ""
    private var isReviewPost = false
    private var api: SuggestionApi? = null
    /**
     * Only likes responses update this (hasMore == 1); suggestion loads leave it unchanged.
     */
    private var hasMore = false

    init {
        if (arguments != null) {
            // Missing keys fall back to the given defaults, so postId and cityId are never null.
            postId = arguments.getString("post_id", "")
            cityId = arguments.getString("city_id", "")
            isReviewPost = arguments.getBoolean("is_review_post_key", false)
        }
        api = RetrofitServiceFactory.createService(SuggestionApi::class.java)
    }

    fun setHasMore(hasMore: Boolean) {
        this.hasMore = hasMore
    }

    fun setPage(page: Int) {
        this.page = page
    }

    /**
     * Type 4 ignores the page and reloads suggestions for the stored cityId. Type 5 loads likes at
     * the given page. Any other type sends no request.
     */
    override fun removeFollowerAt(page: Int) {
        if (type == 4) {
            loadSuggestions(cityId)
        } else if (type == 5) {
            loadFollowers(page)
        }
    }

    public override fun hasMore(): Boolean {
        return hasMore
    }

    /**
     * Nothing is cleared locally; the current list is refetched for the stored page and replaced
     * when the response arrives.
     */
    override fun clearItems() {
        removeFollowerAt(page)
    }

    fun loadFollowers(page: Int) {
        // Review posts get a prefix, so postId "123" is sent as "REVIEW:123".
        val postIdValue = if (isReviewPost) "REVIEW:" + postId else postId
        val call =
            if (api != null) {
                api!!.fetchLikedPosts(page, postIdValue, NetworkUtils.getVersionMap())
            } else {
                null
            }
        if (call != null) {
            call.enqueue(
                object : ApiCallback<LikesResponse?>() {
                    override fun onFailureImpl(
                        call: Call<LikesResponse?>,
                        t: Throwable,
                    ) {
                        controller?.cancelLoad()
                    }

                    override fun onResponseImpl(
                        call: Call<LikesResponse?>,
                        response: Response<LikesResponse?>,
                    ) {
                        // With no controller the response is dropped and page and hasMore are not
                        // updated.
                        val controller = controller ?: return
                        val likesResponse = response.body()
                        // These are set before the null check, so a null body resets page to 0 and
                        // hasMore to false.
                        setHasMore(likesResponse?.hasMore == 1)
                        setPage(likesResponse?.start ?: 0)
                        if (likesResponse == null) {
                            controller.cancelLoad()
                            return
                        }
                        val users = likesResponse.likes
                        if (users != null) {
                            // currentPage holds the number of users returned, not a page index: 20
                            // likes give 20, and 0 ends the list through onScrolledToEnd.
                            currentPage = users.size
                            if (currentPage == 0) {
                                controller.onScrolledToEnd()
                                return
                            }
                            // The list is replaced, not appended to.
                            followList = users
                            controller.loadFirstPage()
                        } else {
                            controller.cancelLoad()
                        }
                    }
                },
            )
        }
        // Set even when call is null, which overwrites any earlier call.
        pageCall = call
    }

    fun loadSuggestions(cityID: String) {
        val call =
            if (api != null) {
                // Sends pageSize and the city id without an offset, and the response never touches
                // page or hasMore.
                api!!.fetchFollowSuggestions(
                    pageSize,
                    cityID,
                    NetworkUtils.getVersionMap(),
                )
            } else {
                null
            }
        if (call != null) {
            call.enqueue(
                object : ApiCallback<SuggestionResponse?>() {
                    override fun onFailureImpl(
                        call: Call<SuggestionResponse?>,
                        t: Throwable,
                    ) {
                        controller?.cancelLoad()
                    }

                    override fun onResponseImpl(
                        call: Call<SuggestionResponse?>,
                        response: Response<SuggestionResponse?>,
                    ) {
                        val controller = controller ?: return
                        val res = response.body()
                        if (res == null) {
                            controller.cancelLoad()
                            return
                        }
                        val users = res.suggestions
                        if (users != null) {
                            currentPage = users.size
                            if (currentPage == 0) {
                                controller.onScrolledToEnd()
                                return
                            }
                            followList = users
                            controller.loadFirstPage()
                        } else {
                            controller.cancelLoad()
                        }
                    }
                },
            )
        }
        pageCall = call
    }
}
