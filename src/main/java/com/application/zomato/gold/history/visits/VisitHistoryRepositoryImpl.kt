/*
 * Fetches gold visit history over Retrofit, ten visits per request, and publishes each page, the
 * loading flag and an error code through LiveData. Each response updates offset and hasMore, and
 * these decide where the next loadVisitHistory request starts and whether it is sent at all.
 */
package com.application.zomato.gold.history.visits

import androidx.lifecycle.MutableLiveData
import com.application.zomato.gold.GoldApiService
import com.application.zomato.gold.history.data.VisitHistory
import com.application.zomato.gold.history.data.VisitHistoryResponse
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.network.retrofit.ApiCallback
import com.zomato.commons.network.retrofit.RetrofitServiceFactory
import com.zomato.commons.network.util.NetworkUtils
import retrofit2.Call
import retrofit2.Response

class VisitHistoryRepositoryImpl : VisitHistoryRepository {

    private val visits : MutableLiveData<MutableList<VisitHistory>> = MutableLiveData()
    private val loading : MutableLiveData<Boolean> = MutableLiveData()
    private val error: MutableLiveData<Int> = MutableLiveData()

    /**
     * Assigned only when a call gets past the hasMore check.
     */
    private lateinit var visitHistoryCall: Call<VisitHistoryResponse>

    private var offset = 0
    private var hasMore = true

    override fun getLoadingState(): MutableLiveData<Boolean> {
        return loading
    }

    override fun getErrorState(): MutableLiveData<Int> {
        return error
    }

    fun getOffset(): Int {
        return offset
    }

    /**
     * Public setters, also used by the response handler. Changing them from outside moves where
     * the next request starts.
     */
    fun setOffset(offset: Int) {
        this.offset = offset
    }

    fun setHasMore(hasMore: Boolean) {
        this.hasMore = hasMore
    }

    override fun loadVisitHistory(page: Int) {
        // Once a response reports no more visits, later calls send no request and only clear the
        // loading flag.
        if(!hasMore){
            loading.value = false
            return
        }
        val service =
            RetrofitServiceFactory.create(GoldApiService::class.java)
        // Requests ten visits starting at the current offset. The offset then grows by the number
        // of visits actually received.
        visitHistoryCall = service.fetchVisitHistory(page, 10
            , offset, NetworkUtils.getVersionMap())
        loading.value = true
        visitHistoryCall.enqueue(object : ApiCallback<VisitHistoryResponse>(){
            public override fun onResponseImpl(call: Call<VisitHistoryResponse>, response: Response<VisitHistoryResponse>){
                loading.value = false
                if(response.isSuccessful && response.body() != null){
                    val responseBody = response.body()?.goldVisitHistoryResponse
                    if(responseBody != null) {
                        setHasMore(responseBody.areVisitsAvailable)
                        // Example: with offset 10 and a page of 7 visits, the offset becomes 17.
                        // An empty or missing list adds 0.
                        setOffset(offset + if (ListUtils.isEmpty(responseBody.visitHistoryList)) 0
                            else responseBody.visitHistoryList.size)
                        // Each emission holds only the latest page, not the whole history. An
                        // empty first page, where the offset is still 0, sets error 2, and a
                        // missing payload sets error 1.
                        if(!ListUtils.isEmpty(responseBody.visitHistoryList)) {
                            visits.value = responseBody.visitHistoryList
                        }
                        else if(offset == 0) error.value = 2
                    }
                    else error.value = 1
                } else {
                    // A non-success status or a null body goes to the failure path, with the HTTP
                    // message as the throwable.
                    onFailure(call ,Throwable(response.message()))
                }
            }

            override fun onFailureImpl(call: Call<VisitHistoryResponse>, t: Throwable) {
                // Any network failure reports error code 1.
                error.value = 1
            }
        })
    }

    override fun getCurrentOffset(): Int {
        return offset
    }

    override fun hasMore(): Boolean { return hasMore }

    override fun getVisitsLiveData(): MutableLiveData<MutableList<VisitHistory>> {
        return visits
    }

}
