/*
 * Turns plain arguments into form-encoded POST requests for the history endpoints and sends them
 * asynchronously. Each fetch fills a string map under fixed keys, wraps it as a form body,
 * attaches the version query map and enqueues the call. Results therefore reach the caller only
 * through the callback it passes in.
 */
package com.application.zomato.gold.newgold.history

import com.library.zomato.ordering.utils.OrderUtils
import com.zomato.commons.network.util.NetworkUtils
import com.zomato.commons.network.retrofit.ApiCallback
import com.zomato.commons.network.retrofit.RetrofitServiceFactory
import java.util.HashMap

class HistoryDataSource {

    companion object {
        private const val TYPE_KEY = "type"
        private const val CITY_ID_KEY = "city_id"
        private const val API_PARAMS_KEY = "api_params"
        private const val START_KEY = "start"
    }

    private val apiService: HistoryApiService =
        RetrofitServiceFactory.createRetrofitService(HistoryApiService::class.java)

    fun fetchTabs(
        type: String,
        cityId: Int,
        callback: ApiCallback<GoldHistoryHeader>
    ) {
        val params = HashMap<String, String>()
        params[TYPE_KEY] = type
        // Integer arguments travel as decimal strings, so a city id of 5 is sent as "5".
        params[CITY_ID_KEY] = cityId.toString()

        val body = OrderUtils.buildFormBody(params).build()
        val queryParams = NetworkUtils.getVersionMap()
        // enqueue returns at once; the callback runs later, when Retrofit finishes the call.
        apiService.fetchTabs(body, queryParams).enqueue(callback)
    }

    fun fetchTabData(
        apiParams: String,
        start: Int,
        callback: ApiCallback<GoldHistorySnippetResponse>
    ) {
        val params = HashMap<String, String>()
        params[API_PARAMS_KEY] = apiParams
        // start is the paging offset. The tab view model passes 0 for the first page.
        params[START_KEY] = start.toString()

        val body = OrderUtils.buildFormBody(params).build()
        val queryParams = NetworkUtils.getVersionMap()
        apiService.fetchTabData(body, queryParams).enqueue(callback)
    }

}
