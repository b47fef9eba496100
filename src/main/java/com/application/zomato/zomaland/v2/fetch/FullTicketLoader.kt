/*
 * Loads one full ticket by ticketId and extra through ZomalandTicketApi, and posts loading,
 * success or error states into a LiveData that callers get through getResult. load() can be called
 * again: it cancels the previous call before it enqueues a new one. postValue is used, so these
 * updates don't have to run on the main thread.
 */
package com.application.zomato.zomaland.v2.fetch

import androidx.lifecycle.MutableLiveData
import com.application.zomato.zomaland.network.ZomalandTicketApi
import com.application.zomato.zomaland.v2.data.ZLFullTicketData
import com.zomato.commons.network.Resource
import com.zomato.commons.network.retrofit.RetrofitServiceFactory
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class FullTicketLoader(
    private val ticketId: String,
    private val extra: String?
) {

    private val result = MutableLiveData<Resource<ZLFullTicketData>>()
    private val api = RetrofitServiceFactory.create(ZomalandTicketApi::class.java)
    /**
     * This holds the most recent request, so the next load() can cancel it.
     */
    private var activeCall: Call<ZLFullTicketData>? = null

    fun getResult(): MutableLiveData<Resource<ZLFullTicketData>> {
        return result
    }

    fun load() {
        result.postValue(Resource.loading())
        activeCall?.cancel()
        activeCall = api.applyFullTicketAction(ticketId, extra)
        activeCall?.enqueue(object : Callback<ZLFullTicketData> {
            override fun onFailure(call: Call<ZLFullTicketData>, t: Throwable) {
                // A cancelled call reports failure here. That failure is dropped, so a superseded
                // request never posts an error over the newer one.
                if (call.isCanceled) return
                result.postValue(Resource.error())
            }

            override fun onResponse(call: Call<ZLFullTicketData>, response: Response<ZLFullTicketData>) {
                if (response.isSuccessful) {
                    response.body()?.let {
                        // A response counts as success only when it is HTTP-successful, has a
                        // body, has a non-empty sectionItems list and has code 200. Anything else,
                        // including an empty list, posts an error.
                        if (it.sectionItems != null && it.sectionItems.isNotEmpty() && it.code == 200) {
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
