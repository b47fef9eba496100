/*
 * Pages through one profile tab's posts by start offset, with the tab type choosing the URL path.
 * loadPosts maps the tab to its path, then sends the offset, user id, stored uid and version
 * parameters. A success sets hasMore and offset to the server's values, and anything else reaches
 * the callback as a failure. refresh resets paging to offset 0. Loads should not overlap, because
 * the offset moves only when a response arrives.
 */
package com.application.zomato.user.profile.tabs.switchmap

import com.application.zomato.user.feed.data.api.models.Post
import com.application.zomato.user.profile.tabs.TabType
import com.application.zomato.user.profile.tabs.UserTabSource
import com.zomato.commons.helpers.AppPreferences
import com.zomato.commons.network.ResultCallback
import com.zomato.commons.network.retrofit.ApiCallback
import com.zomato.commons.network.retrofit.RetrofitServiceFactory
import com.zomato.commons.network.util.NetworkUtils
import retrofit2.Call
import retrofit2.Response

/**
 * Handler for profile tabs other than foodie wall and dineline.
 */

class ProfileTabFeed(private val tabType: TabType, private val userId: Int) : UserTabSource {
    private val service = RetrofitServiceFactory.createRetrofitService(JourneyService::class.java)
    var hasMore = true
    /**
     * Taken from the response's start field rather than counted locally.
     */
    var offset: Int = 0

    override fun loadPosts(callback: ResultCallback<in List<Post>>) {
        // Throws IllegalArgumentException for foodie wall, dineline and INVALID tabs before any
        // request is made.
        val type = getTabPath()
        val uid = AppPreferences.getUid()
        val params = NetworkUtils.getVersionMap()
        service.fetchTabPage(type, offset, userId, uid, params)
            .enqueue(object : ApiCallback<ProfileTabResponse>() {
                override fun onResponseImpl(
                    call: Call<ProfileTabResponse>,
                    response: Response<ProfileTabResponse>
                ) {
                    val body = response.body()
                    if (body == null || body.status != "success") {
                        // State is untouched on failure, so a retry fetches the same page again.
                        onFailureImpl(call, Throwable("API response failure"))
                        return
                    }
                    // Any flag other than 1 ends paging.
                    hasMore = body.moreFlag == 1
                    offset = body.start
                    callback.onSuccess(body.items ?: ArrayList())
                }

                override fun onFailureImpl(call: Call<ProfileTabResponse>, t: Throwable) {
                    callback.onFailure(t)
                }

            })
    }

    override fun hasMore() = hasMore

    /**
     * The next load starts at offset 0 with paging reopened.
     */
    override fun refresh() {
        offset = 0
        hasMore = true
    }

    private fun getTabPath(): String {
        return when (tabType) {
            TabType.USER_PROFILE_TAB_FOODIEWALL, TabType.USER_PROFILE_TAB_DINELINE, TabType.INVALID -> throw IllegalArgumentException()
            TabType.USER_PROFILE_TAB_BLOG -> "blogs"
            TabType.USER_PROFILE_TAB_MEDIA -> "photos"
            TabType.USER_PROFILE_TAB_REVIEWS -> "reviews"
            TabType.USER_PROFILE_TAB_BEENTHERE -> "beentheres"
            else -> ""
        }
    }
}
