/*
 * Fetches search suggestions and blank-state content over Retrofit, building a query map of
 * location, caller params and optional paging data and passing results to the caller's
 * ResultCallback. Only the suggestion request is kept in pendingCall, so cancel() and each new
 * loadSuggestions call abort the previous suggestion request, while blank-state requests are not
 * cancelled here. Both callback classes turn a missing body into a failure; only the suggestion
 * one ignores cancelled calls.
 */
package com.library.zomato.ordering.searchv14.source

import android.text.TextUtils
import com.library.zomato.ordering.common.UrlHelper
import com.library.zomato.ordering.searchv14.LocationHelper
import com.library.zomato.ordering.searchv14.SearchParamsHelper
import com.library.zomato.ordering.searchv14.api.SearchApi
import com.library.zomato.ordering.searchv14.data.AutoSuggestAPIResponse
import com.library.zomato.ordering.searchv14.data.BaseAPIData
import com.library.zomato.ordering.searchv14.data.SearchBlankStateAPIResponse
import com.zomato.commons.network.ResultCallback
import com.zomato.commons.network.retrofit.ApiCallback
import com.zomato.commons.network.retrofit.RetrofitServiceFactory
import retrofit2.Call
import retrofit2.Response

class RemoteSearchDataSource : SearchDataSource {
    /**
     * Holds only the latest suggestion call, replaced by each request that reaches the network.
     */
    private var pendingCall: Call<AutoSuggestAPIResponse>? = null

    override fun cancel() {
        pendingCall?.cancel()
    }

    override fun loadBlankState(params: Map<String, Any?>?, listener: ResultCallback<in SearchBlankStateAPIResponse>?, nextPageData: BaseAPIData?) {
        val queryMap: HashMap<String, Any?> = HashMap()
        queryMap["location"] = LocationHelper.getLocationParams()

        SearchParamsHelper.addParams(queryMap, params)

        var url = UrlHelper.resolveBaseUrl("https://api.ordering.example") + "/gateway/search/v1/get_blank_state"

        // With paging data, a non-empty url replaces the default path on the same base, and its
        // params are sent under post_params.
        if (nextPageData != null) {
            if (!TextUtils.isEmpty(nextPageData.url)) {
                url = UrlHelper.resolveBaseUrl("https://api.ordering.example") + nextPageData.url
            }
            if (nextPageData.params != null) {
                queryMap["post_params"] = nextPageData.params
            }
        }
        // A new service is created for this request and the call is not stored, so cancel() cannot
        // stop it.
        val searchCall = RetrofitServiceFactory.create(SearchApi::class.java).searchBlankState(url, queryMap)
        searchCall.enqueue(BlankStateCallback(listener))
    }

    override fun loadSuggestions(query: String, params: Map<String, Any?>?, responseCallback: ResultCallback<in AutoSuggestAPIResponse>?, nextPageData: BaseAPIData?) {
        // Cancels first so even an empty query stops a stale request; typing "pi" then "piz"
        // aborts the "pi" call, and its cancelled failure is never reported.
        cancel()

        // An empty query sends nothing, so the callback receives neither success nor failure.
        if (query.isEmpty()) {
            return
        }

        val queryMap: HashMap<String, Any?> = HashMap()
        queryMap["keyword"] = query
        queryMap["location"] = LocationHelper.getLocationParams()

        // Caller params are merged after keyword and location are set.
        SearchParamsHelper.addParams(queryMap, params)

        var url = UrlHelper.resolveBaseUrl("https://api.ordering.example") + "/gateway/search/v1/get_suggestions"

        if (nextPageData != null) {
            if (!TextUtils.isEmpty(nextPageData.url)) {
                url = UrlHelper.resolveBaseUrl("https://api.ordering.example") + nextPageData.url
            }
            if (nextPageData.params != null) {
                queryMap["post_params"] = nextPageData.params
            }
        }

        val autoSuggestCall = RetrofitServiceFactory.create(SearchApi::class.java).autoSuggest(url, queryMap)
        pendingCall = autoSuggestCall
        autoSuggestCall?.enqueue(AutoSuggestCallback(responseCallback))
    }

    private class AutoSuggestCallback(private val callback: ResultCallback<in AutoSuggestAPIResponse>?) : ApiCallback<AutoSuggestAPIResponse>() {

        override fun onResponseImpl(call: Call<AutoSuggestAPIResponse>?, response: Response<AutoSuggestAPIResponse>?) {
            // A response with no body is sent through onFailureImpl with a fresh Throwable.
            response?.body()?.also {
                callback?.onSuccess(it)
            } ?: run {
                onFailureImpl(call, Throwable())
            }
        }

        override fun onFailureImpl(call: Call<AutoSuggestAPIResponse>?, t: Throwable?) {
            // Failures of a cancelled call are dropped, so a superseded query shows no error;
            // other failures call onFailure without the cause.
            val isCallCancelled = call != null && call.isCanceled
            if (!isCallCancelled) {
                callback?.onFailure()
            }
        }
    }

    private class BlankStateCallback(private val callback: ResultCallback<in SearchBlankStateAPIResponse>?) : ApiCallback<SearchBlankStateAPIResponse>() {

        override fun onResponseImpl(call: Call<SearchBlankStateAPIResponse>?, response: Response<SearchBlankStateAPIResponse>?) {
            response?.body()?.also {
                callback?.onSuccess(it)

            } ?: run {
                onFailureImpl(call, Throwable())
            }
        }

        override fun onFailureImpl(call: Call<SearchBlankStateAPIResponse>?, t: Throwable?) {
            // Unlike the suggestion callback, this passes the cause on and makes no cancellation
            // check.
            callback?.onFailure(t)
        }
    }

}
