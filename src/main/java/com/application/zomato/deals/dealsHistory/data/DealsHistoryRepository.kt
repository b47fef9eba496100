/*
 * Fetches pages of deals history through DealsApi and publishes each one as a Resource.
 * pageLiveData holds the latest page for both first loads and load-more requests. loadMoreLiveData
 * also reports the loading, success and error states of load-more requests. Each fetchPage call
 * cancels the previous call before it enqueues a new one. loadMore reads its offset and the
 * hasMore flag from the page last posted to pageLiveData, so it can only go further after a first
 * page has arrived.
 */
package com.application.zomato.deals.dealsHistory.data

import androidx.lifecycle.MutableLiveData
import com.application.zomato.deals.DealsApi
import com.library.zomato.ordering.home.RequestType
import com.zomato.commons.network.Resource
import com.zomato.commons.network.retrofit.ApiCallback
import com.zomato.commons.network.retrofit.RetrofitServiceFactory
import retrofit2.Call
import retrofit2.Response

/**
 * Owns a single in-flight request at a time.
 */
class DealsHistoryRepository() {

    private val api = RetrofitServiceFactory.createService(DealsApi::class.java)
    val pageLiveData = MutableLiveData<Resource<DealsHistoryPage>>()
    val loadMoreLiveData = MutableLiveData<Resource<DealsHistoryPage>>()

    /**
     * This is the only live call. Every fetchPage replaces it, and cancelRequest cancels it.
     */
    private var call: Call<DealsHistoryPage>? = null

    /**
     * Holds the type of the latest request, so the callbacks decide against it.
     */
    var requestType: RequestType = RequestType.NORMAL
        private set

    /**
     * start is the paging offset handed to getDealsHistory. Request types other than NORMAL and
     * LOAD_MORE post no loading or error state, although a successful response still reaches
     * pageLiveData.
     */
    fun fetchPage(start: Int = 0, requestType: RequestType = RequestType.NORMAL) {
        this.requestType = requestType

        // Post the loading state to either the load-more or the main page live data
        when (requestType) {
            RequestType.NORMAL -> pageLiveData.postValue(Resource.factory.loading())
            RequestType.LOAD_MORE -> loadMoreLiveData.postValue(Resource.factory.loading())
            else -> { }
        }

        // Cancelling first keeps an older response from posting over the newer request.
        call?.cancel()
        call = api.getDealsHistory(start)
        call?.enqueue(object : ApiCallback<DealsHistoryPage>() {
            // Inside both callbacks, requestType is this fetchPage's parameter, which shadows the
            // property. Each response is therefore routed by the type it was requested with, even
            // if a later call has already changed the property.
            override fun onResponseImpl(call: Call<DealsHistoryPage>?, response: Response<DealsHistoryPage>?) {
                // A response with no body goes down the failure path with a null throwable, so it
                // posts an error unless the call was cancelled.
                response?.body()?.let {
                    // Post the received page
                    pageLiveData.postValue(Resource.factory.success(it))
                    // This is where we update the load more's subscriber
                    when (requestType) {
                        RequestType.LOAD_MORE -> loadMoreLiveData.postValue(Resource.factory.success(it))
                        else -> { }
                    }
                } ?: onFailureImpl(call, null)
            }

            override fun onFailureImpl(call: Call<DealsHistoryPage>?, throwable: Throwable?) {
                // A cancelled call posts nothing, so a superseded request leaves no error state.
                if (call?.isCanceled == true) return
                // Post the error to the live data matching the request type
                when (requestType) {
                    RequestType.LOAD_MORE -> loadMoreLiveData.postValue(Resource.factory.error())
                    RequestType.NORMAL -> pageLiveData.postValue(Resource.factory.error())
                    else -> { }
                }
            }
        })
    }

    fun loadMore() {
        if (canLoadMore()) {
            // With no start value paging restarts from offset 0.
            val start = pageLiveData.value?.data?.start ?: 0
            fetchPage(start = start, requestType = RequestType.LOAD_MORE)
        }
    }

    /**
     * A missing page or missing data counts as no more pages, and so does any hasMore value other
     * than 1.
     */
    fun canLoadMore() = (pageLiveData.value?.data?.hasMore == 1)

    /**
     * The cancelled call ends in onFailureImpl, which returns early, so both live data keep their
     * last state.
     */
    fun cancelRequest() {
        call?.cancel()
    }
}
