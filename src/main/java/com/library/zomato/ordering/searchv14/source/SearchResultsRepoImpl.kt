/*
 * Sends search-results requests through one SearchApi instance and reports them to a
 * ResultCallback. One overload runs a bounceback search from postback params, the other a full
 * search built from a request object. Each keeps its own last call and cancels only that one
 * before starting again, so the two kinds never cancel each other. SearchResultsCallback turns a
 * lone filter info card into a failure and drops errors from cancelled calls.
 */
package com.library.zomato.ordering.searchv14.source

import com.library.zomato.ordering.R
import com.library.zomato.ordering.common.UrlHelper
import com.library.zomato.ordering.searchv14.BaseSearchResultsRepo
import com.library.zomato.ordering.searchv14.LocationHelper
import com.library.zomato.ordering.searchv14.SearchParamsHelper
import com.library.zomato.ordering.searchv14.api.SearchApi
import com.library.zomato.ordering.searchv14.data.SearchAPIResponse
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.ResultCallback
import com.zomato.commons.network.retrofit.ApiCallback
import com.zomato.commons.network.retrofit.RetrofitServiceFactory
import com.zomato.ui.lib.data.text.TextData
import retrofit2.Call
import retrofit2.Response

open class SearchResultsRepoImpl : BaseSearchResultsRepo {
    /**
     * Last full search request, cancelled when the next full search starts.
     */
    private var searchResultsCall: Call<SearchAPIResponse>? = null
    /**
     * Last bounceback request, cancelled by the next bounceback search.
     */
    private var bouncebackCall: Call<SearchAPIResponse>? = null

    /**
     * Created once per repository and shared by both overloads.
     */
    private val searchApi: SearchApi = RetrofitServiceFactory.create(SearchApi::class.java)

    override fun searchResults(postbackParams: String, responseCallback: ResultCallback<in SearchAPIResponse>) {
        // Only a previous bounceback call is cancelled; a full search already in flight keeps
        // running.
        bouncebackCall?.cancel()

        val queryMap: HashMap<String, Any?> = HashMap()
        queryMap["params"] = postbackParams
        queryMap["location"] = LocationHelper.getLocationParams()

        val searchCall = searchApi.searchWithFilters(UrlHelper.resolveBaseUrl("https://api.ordering.example") + "/gateway/search/v1/get_bounceback_search_results", queryMap)
        bouncebackCall = searchCall

        searchCall?.enqueue(SearchResultsCallback(responseCallback))
    }

    override fun searchResults(searchResultsAPIRequestData: BaseSearchResultsRepo.SearchResultsAPIRequestData, responseCallback: ResultCallback<in SearchAPIResponse>) {
        searchResultsCall?.cancel()

        val queryMap: HashMap<String, Any?> = HashMap()

        queryMap["location"] = LocationHelper.getLocationParams()
        queryMap["load_more"] = searchResultsAPIRequestData.loadMore
        // Map searches ask for 20 results per page, list searches for 10.
        queryMap["count"] = (if (searchResultsAPIRequestData.isMap) 20 else 10)
        queryMap["is_map"] = searchResultsAPIRequestData.isMap

        // Optional fields are added only when non-null, so absent ones are left out of the query
        // instead of being sent as null.
        searchResultsAPIRequestData.postBackParams?.let {
            queryMap["postback_params"] = it
        }

        searchResultsAPIRequestData.previousSearchParams?.let {
            queryMap["previous_search_params"] = it
        }

        searchResultsAPIRequestData.searchKeyword?.let {
            queryMap["keyword"] = it
        }

        searchResultsAPIRequestData.mapSearchFilters?.let {
            queryMap["map_search_filters"] = it
        }

        // Extra caller params from the request are merged after the fixed keys.
        SearchParamsHelper.addParams(queryMap, searchResultsAPIRequestData.queryMap)

        // The type's path goes on the ordering host, as the code's base URL setting resolves it.
        val url = UrlHelper.resolveBaseUrl("https://api.ordering.example") + searchResultsAPIRequestData.searchResultType.url
        val searchCall = searchApi.search(url, queryMap)
        searchResultsCall = searchCall

        searchCall?.enqueue(SearchResultsCallback(responseCallback))
    }

    /**
     * An inner class, so each callback holds a reference to its repository.
     */
    inner class SearchResultsCallback(private val responseCallback: ResultCallback<in SearchAPIResponse>) : ApiCallback<SearchAPIResponse>() {

        override fun onResponseImpl(call: Call<SearchAPIResponse>?, response: Response<SearchAPIResponse>?) {
            if (response?.body() != null) {
                val body = response.body()
                body!!.results?.apply {
                    // A single filter info card is reported as a failure carrying the error message
                    if (size == 1 && "filter_info_card".equals(this[0].layoutData?.snippetType, ignoreCase = true)) {
                        val textData: TextData? = body.errorMessage
                        // An errorMessage text that is null or "" gives the no_results string; any
                        // other text is used as it is.
                        val message: String = textData?.text?.let { it.ifEmpty { null } }
                                ?: ResourceUtils.getString(R.string.no_results)
                        responseCallback.onFailure(Throwable(message))
                        return
                    }
                }
                // Any other body, including one with null results or with several results, counts
                // as a success.
                responseCallback.onSuccess(body)
            } else {
                // The body is null in this branch, so the failure carries an empty message.
                val errorMessage = response?.body()?.errorMessage?.text ?: ""
                responseCallback.onFailure(Throwable(errorMessage))
            }
        }

        override fun onFailureImpl(call: Call<SearchAPIResponse>?, t: Throwable?) {
            // A cancelled call reports nothing, so a superseded search is dropped silently; other
            // failures call onFailure without the cause.
            val isCallCancelled = call != null && call.isCanceled
            if (!isCallCancelled) {
                responseCallback.onFailure()
            }
        }
    }
}
