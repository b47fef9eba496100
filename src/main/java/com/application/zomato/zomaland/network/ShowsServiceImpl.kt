/*
 * Fetches an event's shows with a Retrofit GET that adds the shared version map, and passes the
 * reply to ShowsCallback. No call is kept, so repeated fetches run side by side and none is
 * cancelled.
 */
package com.application.zomato.zomaland.network

import com.application.zomato.zomaland.data.shows.ShowsResponse
import com.zomato.commons.network.ResultCallback
import com.zomato.commons.network.retrofit.RetrofitServiceFactory
import com.zomato.commons.network.util.NetworkUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ShowsServiceImpl: ShowsService {
    override fun fetchShows(eventId: Int, type: String, responseCallback: ResultCallback<in ShowsResponse>) {
        val service = RetrofitServiceFactory.create(ZomalandApi::class.java)
        val queryMap = NetworkUtils.getVersionMap()
        val call = service.fetchShows(eventId, type, queryMap)
        call.enqueue(ShowsCallback(responseCallback))
    }

    private class ShowsCallback(private val responseCallback: ResultCallback<in ShowsResponse>)
        : Callback<ShowsResponse> {
        override fun onFailure(call: Call<ShowsResponse>, t: Throwable) {
            responseCallback.onFailure(t)
        }

        override fun onResponse(call: Call<ShowsResponse>, response: Response<ShowsResponse>) {
            val body = response.body()
            // Success needs only a 2xx code and a parsed body, and no status field is checked.
            // Anything else becomes a failure with the fixed message "Invalid API response".
            if (response.isSuccessful && body != null) {
                responseCallback.onSuccess(body)
            } else {
                onFailure(call, Throwable("Invalid API response"))
            }
        }
    }
}
