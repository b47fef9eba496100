/*
 * Fetches support topics and publishes the request state as LiveData, which SupportViewModel maps
 * into list items. The state goes through loading and then through either success with the
 * response or error with the message.
 */
package com.library.tonguestun.faworderingsdk.support

import androidx.lifecycle.MutableLiveData
import com.library.tonguestun.faworderingsdk.support.helper.SupportTopicsHelper
import com.library.tonguestun.faworderingsdk.support.helper.model.TopicsResponse
import com.zomato.commons.network.Resource
import com.zomato.commons.network.ResultCallback

class SupportRepository(private val supportDataFetcher: SupportTopicsHelper) {
    val resultLiveData = MutableLiveData<Resource<TopicsResponse>>()

    fun fetchSupportData() {
        // LiveData.setValue must run on the main thread, so this call and the callbacks below are
        // expected there.
        resultLiveData.value = Resource.loading()
        supportDataFetcher.fetchTopics(object : ResultCallback<TopicsResponse> {
            override fun onSuccess(response: TopicsResponse) {
                resultLiveData.value = Resource.success(response)
            }

            override fun onFailure(error: Throwable?) {
                // A null throwable or a throwable without a message gives an error resource with a
                // null message.
                resultLiveData.value = Resource.error(error?.message)
            }
        })
    }
}
