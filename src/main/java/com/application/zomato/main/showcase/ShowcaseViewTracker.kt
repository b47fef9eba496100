/*
 * Sends a "viewed" request for a showcase campaign and ignores its result.
 */
package com.application.zomato.main.showcase

import com.zomato.commons.network.retrofit.ApiCallback
import com.zomato.commons.network.retrofit.RetrofitServiceFactory
import com.zomato.commons.network.util.NetworkUtils
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Response

class ShowcaseViewTracker {

    private val showcaseService: ShowcaseService = RetrofitServiceFactory.create(
        ShowcaseService::class.java
    )

    /**
     * Fire-and-forget: the call is enqueued and nothing waits for it or retries it.
     */
    fun trackView(campaignId: Int) {
        showcaseService.markViewed(
            campaignId,
            NetworkUtils.getVersionMap()
        ).enqueue(MarkViewedCallback())
    }

    /**
     * Both handlers are empty, so success and failure are treated the same and nothing reaches the
     * caller.
     */
    class MarkViewedCallback : ApiCallback<ResponseBody?>() {
        override fun onResponseImpl(call: Call<ResponseBody?>?, response: Response<ResponseBody?>?) {
        }

        override fun onFailureImpl(call: Call<ResponseBody?>?, t: Throwable) {}
    }
}
