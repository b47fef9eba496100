/*
 * Fetches the watch home feed over Retrofit and reports it through a ResultCallback. searchResults
 * cancels any call still in flight, copies the location query map from WatchUtils into a new
 * HashMap and enqueues a fresh call. The nested callback turns the Retrofit outcome into onSuccess
 * or onFailure. Postback loading is a no-op.
 */
package com.library.zomato.ordering.home.repo

import com.library.zomato.ordering.searchv14.BaseSearchResultsRepo.SearchResultsAPIRequestData
import com.library.zomato.ordering.searchv14.data.SearchAPIResponse
import com.library.zomato.ordering.watch.WatchUtils
import com.zomato.commons.network.ResultCallback
import com.zomato.commons.network.retrofit.RetrofitServiceFactory
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class WatchApiFetcher  : HomeFetcher {
    private val api: WatchHomeApi = RetrofitServiceFactory.createService(WatchHomeApi::class.java)
    /**
     * Holds the latest call so that the next request can cancel it, leaving at most one request in
     * flight per instance.
     */
    private var call: Call<SearchAPIResponse>? = null

    override fun searchResults(
        searchResultsAPIRequestData: SearchResultsAPIRequestData,
        responseCallback: ResultCallback<in SearchAPIResponse>
    ) {
        call?.cancel()

        // fetchWatchHome takes a HashMap, so the entries are copied into a fresh one.
        val map: HashMap<String, String> = HashMap()
        for ((key, value) in WatchUtils.getLocationQueryMap()) {
            map[key] = value
        }
        call = api.fetchWatchHome(map)
        call?.enqueue(WatchResponseCallback(responseCallback))
    }

    override fun searchResults(
        postbackParams: String,
        responseCallback: ResultCallback<in SearchAPIResponse>
    ) {
        // Postback loading does nothing for this home type.
    }

    class WatchResponseCallback(private val callback: ResultCallback<in SearchAPIResponse>) :
        Callback<SearchAPIResponse> {
        override fun onFailure(
            call: Call<SearchAPIResponse>,
            t: Throwable
        ) {
            // Calls are cancelled when a newer request starts, so their failure is dropped rather
            // than reported.
            if (call.isCanceled) {
                return
            }
            // The Throwable t is not passed on to the callback.
            callback.onFailure()
        }

        override fun onResponse(
            call: Call<SearchAPIResponse>,
            response: Response<SearchAPIResponse>
        ) {
            // A success status with a null body still counts as failure, and non-2xx responses
            // fail too.
            if (response.isSuccessful) {
                val responseData: SearchAPIResponse? = response.body()
                if (responseData != null) {
                    callback.onSuccess(responseData)
                } else {
                    callback.onFailure()
                }
            } else {
                callback.onFailure()
            }
        }
    }
}
