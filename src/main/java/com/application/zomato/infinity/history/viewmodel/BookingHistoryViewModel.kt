/*
 * Fetches booking history pages through InfinityApi and publishes each result, or null on failure,
 * to one shared LiveData. loadPage returns that LiveData at once while the request is still
 * running, and the callback later sets its value and stores the next offset in page. loadMore and
 * hasMore read has_more from the last stored value. Before any response arrives they see null,
 * which they treat as no more pages.
 */
package com.application.zomato.infinity.history.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.application.zomato.infinity.history.models.InfinityHistoryResponse
import com.application.zomato.infinity.misc.InfinityApi
import com.zomato.commons.helpers.getOrNull
import com.zomato.commons.network.retrofit.ApiCallback
import com.zomato.commons.network.retrofit.RetrofitServiceFactory
import retrofit2.Call
import retrofit2.Response

class BookingHistoryViewModel {

    private val api = RetrofitServiceFactory.createService(InfinityApi::class.java)

    val historyLiveData = MutableLiveData<InfinityHistoryResponse?>()
    var page: Int = 0

    fun loadPage(pageNo: Int = 0): LiveData<InfinityHistoryResponse?> {
        api.getHistory(pageNo, 10).enqueue(object : ApiCallback<InfinityHistoryResponse>() {
            override fun onResponseImpl(
                call: Call<InfinityHistoryResponse>,
                response: Response<InfinityHistoryResponse>?
            ) {
                response?.body()?.apply {
                    // With pageNo 0 and two sections holding 10 and 3 bookings, page becomes 13,
                    // and bookings in any later section are not added.
                    historyLiveData.value = this
                    // Advance the offset by the bookings received in the first two sections
                    page = pageNo + ((sectionList?.getOrNull(0)?.bookingList?.size ?: 0) +
                        (sectionList?.getOrNull(1)?.bookingList?.size ?: 0))
                    // This return leaves onResponseImpl, so the null assignment below runs only
                    // when the response or its body is null.
                    return
                }
                historyLiveData.value = null
            }

            override fun onFailureImpl(call: Call<InfinityHistoryResponse>, throwable: Throwable) {
                historyLiveData.value = null
            }
        })
        return historyLiveData
    }

    fun loadMore() {
        if ((historyLiveData.value?.hasMore ?: 0) != 0) {
            loadPage(page)
        }
    }

    fun hasMore(): Boolean {
        return (historyLiveData.value?.hasMore ?: 0) != 0
    }
}
