/*
 * Submits a rating through the Retrofit InfinityApi and reports progress on one MutableLiveData
 * owned by the repository. Each call posts loading, enqueues the request and returns that same
 * instance, so all callers share it.
 */
package com.application.zomato.infinity.rating.repository

import androidx.lifecycle.MutableLiveData
import com.application.zomato.infinity.misc.InfinityApi
import com.application.zomato.infinity.rating.model.InfinityRatingResponse
import com.zomato.commons.network.Resource
import com.zomato.commons.network.retrofit.ApiCallback
import com.zomato.commons.network.retrofit.RetrofitServiceFactory
import retrofit2.Call
import retrofit2.Response

class InfinityRatingRepository {
    private val api: InfinityApi = RetrofitServiceFactory.createService(InfinityApi::class.java)
    private var liveData: MutableLiveData<Resource<InfinityRatingResponse>?>

    init {
        liveData = MutableLiveData()
    }

    fun submitRating(
        orderID: String,
        rating: Int,
        reasonId: Int
    ): MutableLiveData<Resource<InfinityRatingResponse>?> {
        // Set before enqueueing so that an observer of the returned LiveData sees loading first;
        // this setter must run on the main thread.
        liveData.value = Resource.loading()
        api.submitRating(orderID, rating, reasonId).enqueue(object :
            ApiCallback<InfinityRatingResponse>() {
            override fun onResponseImpl(
                call: Call<InfinityRatingResponse>,
                response: Response<InfinityRatingResponse>
            ) {
                val responseData = response.body()
                // A null body posts nothing, so the value stays at loading.
                if (responseData != null) {
                    // Only a status equal to "success" counts as success; any other status, or a
                    // null one, becomes an error that carries errorMessage.
                    if (responseData.status?.equals("success") == true)
                        liveData.value = Resource.success(responseData)
                    else
                        liveData.value = Resource.error(responseData.errorMessage)
                }
            }

            override fun onFailureImpl(call: Call<InfinityRatingResponse>, t: Throwable) {
                // A failure posts null rather than an error Resource.
                liveData.value = null
            }
        })
        return liveData
    }
}
