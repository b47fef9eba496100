/*
 * Loads pages of history snippets for one tab and reports each outcome through a single-event live
 * value. Each response body is stored so that hasCount and getCount can report the paging cursor.
 * Success is posted only when the body has a non-empty results list. An empty list posts an error
 * carrying the server's message text, and a missing body or a network failure posts a generic
 * error.
 */
package com.application.zomato.gold.newgold.history

import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.network.Resource
import com.zomato.commons.network.retrofit.ApiCallback
import com.zomato.commons.helpers.ListUtils
import retrofit2.Call
import retrofit2.Response

class HistoryTabDataRepository(private val params: String) {

    /**
     * Holds only the latest page's body; every response replaces it, even with null.
     */
    private var _response: GoldHistorySnippetResponse? = null
    private val apiService = HistoryDataSource()
    val resultLiveData = SingleLiveEvent<Resource<GoldHistorySnippetResponse>>()

    private fun setResponse(response: GoldHistorySnippetResponse?) {
        _response = response
    }

    private val defaultError: Resource<GoldHistorySnippetResponse>
        get() = Resource.error()

    fun fetchTabData(start: Int) {
        apiService.fetchTabData(
            params,
            start,
            object : ApiCallback<GoldHistorySnippetResponse>() {
                override fun onResponseImpl(
                    call: Call<GoldHistorySnippetResponse>?,
                    response: Response<GoldHistorySnippetResponse>?
                ) {
                    val responseBody = response?.body()
                    // Stored before the emptiness check, so a page with no results still moves the
                    // cursor.
                    setResponse(responseBody)
                    resultLiveData.value = responseBody?.let {
                        if (!ListUtils.isEmpty(it.results))
                            Resource.success(data = it)
                        else
                            Resource.error(msg = it.errorMessage.text)
                    } ?: defaultError

                }

                override fun onFailureImpl(call: Call<GoldHistorySnippetResponse>, t: Throwable) {
                    resultLiveData.value = defaultError
                }
            })
    }

    // A next start of -1 marks the last page
    fun hasCount(): Boolean = (_response != null && _response?.nextStart != -1)

    /**
     * Returns the offset of the next page, or 0 before any page has loaded. On the last page it
     * returns -1, the value for which hasCount reports false.
     */
    fun getCount(): Int = _response?.nextStart ?: 0
}
