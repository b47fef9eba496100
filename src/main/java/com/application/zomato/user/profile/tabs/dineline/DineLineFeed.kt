/*
 * Pages through a user's dineline posts, using each successful response's min score as the cursor
 * for the next request. loadPosts sends the cursor, the user id, the stored uid and version
 * parameters. A success updates hasMore and score, and anything else reaches the callback as a
 * failure. refresh clears the cursor so paging restarts from the first page. Loads should not
 * overlap, because the cursor moves only when a response arrives.
 */
package com.application.zomato.user.profile.tabs.dineline

import com.application.zomato.user.feed.data.api.models.Post
import com.application.zomato.user.profile.tabs.UserTabSource
import com.zomato.commons.helpers.AppPreferences
import com.zomato.commons.network.ResultCallback
import com.zomato.commons.network.retrofit.ApiCallback
import com.zomato.commons.network.retrofit.RetrofitServiceFactory
import com.zomato.commons.network.util.NetworkUtils
import retrofit2.Call
import retrofit2.Response

/**
 * Class handling dineline feed.
 */

class DineLineFeed(private val userId: Int) : UserTabSource {
    private val service = RetrofitServiceFactory.createRetrofitService(DinelineService::class.java)
    var hasMore = true
    /**
     * Null for the first page, then set from each response's minScore.
     */
    var score : Long? = null

    override fun loadPosts(callback: ResultCallback<in List<Post>>) {
        val uid = AppPreferences.getUid()
        val params = NetworkUtils.getVersionMap()
        service.fetchDineLine(score, userId, uid, params)
            .enqueue(object : ApiCallback<DineLineResponse>() {
                override fun onResponseImpl(call: Call<DineLineResponse>, response: Response<DineLineResponse>) {
                    val body = response.body()
                    // A failure leaves hasMore and score unchanged, so a retry requests the same
                    // page.
                    if (body == null || body.status != "success") {
                        onFailureImpl(call, Throwable("API response failure"))
                        return
                    }
                    hasMore = body.moreFlag == 1
                    score = body.minScore
                    callback.onSuccess(body.items ?: ArrayList())
                }

                override fun onFailureImpl(call: Call<DineLineResponse>, t: Throwable?) {
                    callback.onFailure(t)
                }
            })
    }

    override fun hasMore() = hasMore

    override fun refresh() {
        score = null
        hasMore = true
    }
}
