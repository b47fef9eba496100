/*
 * Callback-based contract for loading the grouped support topics.
 */
package com.library.tonguestun.faworderingsdk.support.helper

import com.library.tonguestun.faworderingsdk.support.helper.model.TopicsResponse
import com.zomato.commons.network.ResultCallback

interface SupportTopicsHelper {
    fun fetchTopics(callback: ResultCallback<in TopicsResponse>)
}
