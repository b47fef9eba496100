/*
 * Loads ticket history with a GET whose query comes entirely from the caller; no version map is
 * added here. TicketHistoryCallback accepts only a 2xx reply with a body whose isSuccess is true
 * and sends everything else to onFailure.
 */
package com.application.zomato.zomaland.network

import android.content.Context
import com.application.zomato.zomaland.data.tickets.TicketHistoryResponse
import com.zomato.commons.network.ResultCallback
import com.zomato.commons.network.retrofit.RetrofitServiceFactory
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class TicketHistoryServiceImpl(private val context: Context): TicketHistoryService {
    override fun fetchTicketHistory(queryMap: Map<String, String>, responseCallback: ResultCallback<in TicketHistoryResponse>) {
        RetrofitServiceFactory.create(ZomalandApi::class.java).fetchTicketHistory(queryMap)
            .enqueue(TicketHistoryCallback(responseCallback))
    }

    private class TicketHistoryCallback(private val responseCallback: ResultCallback<in TicketHistoryResponse>)
        : Callback<TicketHistoryResponse> {
        override fun onFailure(call: Call<TicketHistoryResponse>, t: Throwable) {
            responseCallback.onFailure(t)
        }

        override fun onResponse(call: Call<TicketHistoryResponse>, response: Response<TicketHistoryResponse>) {
            val body = response.body()
            // For example, a 200 with isSuccess false reaches the caller as a Throwable with the
            // message "Invalid API response", through the same path as a network error.
            if (response.isSuccessful && body != null && body.isSuccess) {
                responseCallback.onSuccess(body)
            } else {
                onFailure(call, Throwable("Invalid API response"))
            }
        }

    }
}
