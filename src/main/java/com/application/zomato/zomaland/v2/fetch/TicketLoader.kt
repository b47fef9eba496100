/*
 * Loads the ticket list or applies a ticket action through ZomalandTicketApi, and posts loading,
 * success or error states into a LiveData returned by getResult. Each load() cancels the previous
 * call first, and errors from cancelled calls are dropped. postValue is used, so these updates
 * don't have to run on the main thread.
 */
package com.application.zomato.zomaland.v2.fetch

import androidx.lifecycle.MutableLiveData
import com.application.zomato.zomaland.network.ZomalandTicketApi
import com.application.zomato.zomaland.v2.data.ZomalandTicketData
import com.zomato.commons.network.Resource
import com.zomato.commons.network.retrofit.RetrofitServiceFactory
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class TicketLoader(
    private val ticketId: String?,
    private val extra: String?
) {

    private val result = MutableLiveData<Resource<ZomalandTicketData>>()
    private val api = RetrofitServiceFactory.create(ZomalandTicketApi::class.java)
    private var activeCall: Call<ZomalandTicketData>? = null

    fun getResult(): MutableLiveData<Resource<ZomalandTicketData>> {
        return result
    }

    fun load() {
        result.postValue(Resource.loading())
        activeCall?.cancel()
        // fetchTickets is used only when both values equal "". A null counts as different from "",
        // so with ticketId = null and extra = null the call is applyTicketAction(null, null).
        activeCall = if (ticketId != "" || extra != "")
            api.applyTicketAction(ticketId, extra)
        else
            api.fetchTickets()
        activeCall?.enqueue(object : Callback<ZomalandTicketData> {
            override fun onFailure(call: Call<ZomalandTicketData>, t: Throwable) {
                // Cancelling in load() makes the old call fail here, and skipping it keeps a stale
                // error from replacing the newer request's state.
                if (call.isCanceled) return
                result.postValue(Resource.error())
            }

            override fun onResponse(call: Call<ZomalandTicketData>, response: Response<ZomalandTicketData>) {
                if (response.isSuccessful) {
                    response.body()?.let {
                        // Success needs a 2xx response, a body, a non-empty ticketTimelineData and
                        // code 200. A null body, an empty timeline or any other code posts an
                        // error.
                        if (it.ticketTimelineData != null && it.ticketTimelineData.isNotEmpty() && it.code == 200) {
                            result.postValue(Resource.success(it))
                        } else {
                            result.postValue(Resource.error())
                        }
                    } ?: result.postValue(Resource.error())
                } else {
                    result.postValue(Resource.error())
                }
            }
        })
    }
}
