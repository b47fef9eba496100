/*
 * Fetches the tab list for a history type in the current city and publishes it as a single-event
 * resource. Any non-null body counts as success, with no check on its tabs. A null body or a
 * transport failure publishes a generic error.
 */
package com.application.zomato.gold.newgold.history

import com.library.zomato.ordering.location.LocationKit
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.network.Resource
import com.zomato.commons.network.retrofit.ApiCallback
import retrofit2.Call
import retrofit2.Response

class HistoryTabsRepository(private val type: String) {

    private var _response: GoldHistoryHeader? = null
    private val apiService = HistoryDataSource()
    val resultLiveData = SingleLiveEvent<Resource<GoldHistoryHeader>>()

    private fun setResponse(response: GoldHistoryHeader?) {
        _response = response
    }

    private val defaultError: Resource<GoldHistoryHeader>
        get() = Resource.error()

    fun fetchTabs() {
        // The city id is read from LocationKit at each call, so fetching again after a city change
        // asks for that city's tabs.
        apiService.fetchTabs(
            type,
            LocationKit.getCityId(),
            object : ApiCallback<GoldHistoryHeader>() {
                override fun onResponseImpl(
                    call: Call<GoldHistoryHeader>?,
                    response: Response<GoldHistoryHeader>?
                ) {
                    val responseBody = response?.body()
                    setResponse(responseBody)
                    resultLiveData.value = responseBody?.let { data ->
                        Resource.success(data = data)
                    } ?: defaultError
                }

                override fun onFailureImpl(call: Call<GoldHistoryHeader>, t: Throwable) {
                    resultLiveData.value = defaultError
                }
            })
    }
}
