/*
 * Fetches a city's Zomaland home feed over Retrofit. searchResults cancels any call in flight and
 * reads the city id from the current location. With no id it fails at once; otherwise it posts to
 * the city endpoint with the version map as query. The nested callback reports success only when
 * results are non-empty. An empty list becomes a failure carrying the server's error text, or the
 * no_results string when that text is missing. Postback loading is a no-op.
 */
package com.library.zomato.ordering.home.repo

import com.library.zomato.ordering.R
import com.library.zomato.ordering.location.LocationKit
import com.library.zomato.ordering.searchv14.BaseSearchResultsRepo.SearchResultsAPIRequestData
import com.library.zomato.ordering.searchv14.data.SearchAPIResponse
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.util.NetworkUtils
import com.zomato.commons.network.ResultCallback
import com.zomato.commons.network.retrofit.RetrofitServiceFactory
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ZomalandApiFetcher : HomeFetcher {

    private val api: ZomalandHomeApi = RetrofitServiceFactory.createService(ZomalandHomeApi::class.java)
    /**
     * Latest call, kept so that a new request can cancel it.
     */
    private var call: Call<SearchAPIResponse>? = null

    override fun searchResults(
        searchResultsAPIRequestData: SearchResultsAPIRequestData,
        responseCallback: ResultCallback<in SearchAPIResponse>
    ) {
        call?.cancel()
        val cityId: Int? = LocationKit.getZomatoLocation()?.city?.id
        // With no location or city, failure is reported before any network call is made.
        if (cityId == null) {
            responseCallback.onFailure()
            return
        }
        call = api.fetchCityHome(cityId, NetworkUtils.getVersionMap())
        call?.enqueue(CityResponseCallback(responseCallback))
    }

    override fun searchResults(
        postbackParams: String,
        responseCallback: ResultCallback<in SearchAPIResponse>
    ) {
        // Postback loading does nothing for this home type.
    }

    class CityResponseCallback(private val callback: ResultCallback<in SearchAPIResponse>) :
        Callback<SearchAPIResponse> {
        override fun onFailure(call: Call<SearchAPIResponse>, t: Throwable) {
            // Calls are cancelled when a newer request starts, so their failure is not reported.
            if (call.isCanceled) {
                return
            }
            callback.onFailure()
        }

        override fun onResponse(
            call: Call<SearchAPIResponse>,
            response: Response<SearchAPIResponse>
        ) {
            if (response.isSuccessful) {
                val responseData: SearchAPIResponse? = response.body()
                if (responseData != null) {
                    // A null or empty results list counts as failure even when the HTTP status is
                    // a success.
                    if (!responseData.results.isNullOrEmpty()) {
                        callback.onSuccess(responseData)
                    } else {
                        var errorText: String? = responseData.errorMessage?.text
                        // Null or empty server text falls back to the no_results string; text that
                        // is present is passed through as is.
                        if (errorText == null || (errorText.isEmpty())) {
                            errorText = ResourceUtils.getString(R.string.no_results)
                        }
                        // Unlike the other failure paths, this one passes a Throwable, whose
                        // message HomeRepositoryImpl turns into the error text.
                        callback.onFailure(Throwable(errorText))
                    }
                } else {
                    callback.onFailure()
                }
            } else {
                callback.onFailure()
            }
        }
    }
}
