/*
 * Loads support topics through Retrofit: fetchTopics enqueues SupportService.getTopics
 * asynchronously, and TopicsCallback forwards the NetworkCallback outcome to the caller's
 * ResultCallback.
 */
package com.library.tonguestun.faworderingsdk.support.helper

import com.library.tonguestun.faworderingsdk.network.NetworkCallback
import com.library.tonguestun.faworderingsdk.support.helper.model.TopicsResponse
import com.zomato.commons.network.ResultCallback

class SupportTopicsHelperImpl(private val supportService: SupportService) : SupportTopicsHelper {

    override fun fetchTopics(callback: ResultCallback<in TopicsResponse>) {
        supportService.getTopics().enqueue(TopicsCallback(callback))
    }

    private class TopicsCallback internal constructor(private val callback: ResultCallback<in TopicsResponse>) : NetworkCallback<TopicsResponse>() {
        /**
         * Failures pass through unchanged, including a null throwable.
         */
        override fun onError(e: Throwable?) {
            callback.onFailure(e)
        }

        override fun onSuccess(response: TopicsResponse) {
            callback.onSuccess(response)
        }
    }
}
