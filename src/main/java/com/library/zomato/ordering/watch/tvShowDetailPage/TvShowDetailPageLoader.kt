/*
 * Fetches the page data with Retrofit and publishes each state (loading, success or error) through
 * resourceLiveData, which starts as loading. loadDetails cancels any request still in flight
 * before it starts a new one, so call tracks at most one request. postDetails lets a caller hand
 * over data it already has, but only while the state is still loading; if it hands over null, a
 * network load runs instead.
 */
package com.library.zomato.ordering.watch.tvShowDetailPage

import com.library.zomato.ordering.utils.NonNullMutableLiveData
import com.zomato.commons.network.Resource
import com.zomato.commons.network.retrofit.RetrofitServiceFactory
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class TvShowDetailPageLoader(private val queryParams : HashMap<String, String>? = null) {
    var call: Call<TvShowDetailPageData>? = null
    val resourceLiveData = NonNullMutableLiveData(Resource.factory.loading<TvShowDetailPageData>())

    fun loadDetails() {
        resourceLiveData.postValue(Resource.factory.loading())
        // Cancelling the earlier request sends it to onFailure, where the cancelled branch keeps
        // it from posting an error over the new load.
        call?.cancel()

        // The parameters are copied into a fresh map, so a null or empty queryParams sends a
        // request with no query parameters.
        val requestParams = hashMapOf<String, String>()
        queryParams?.let {
            if (it.size > 0) {
                it.forEach {
                    requestParams[it.key] = it.value
                }
            }
        }

        call = RetrofitServiceFactory.createService(TvShowDetailPageService::class.java).fetchDetails(requestParams)
        call?.enqueue(object : Callback<TvShowDetailPageData> {
            override fun onResponse(call: Call<TvShowDetailPageData>, response: Response<TvShowDetailPageData>) {
                // A successful status with a null body is still reported as an error.
                if (response.isSuccessful) {
                    response.body()?.let {
                        resourceLiveData.postValue(Resource.factory.success(it))
                    } ?: run {
                        resourceLiveData.postValue(Resource.factory.error())
                    }
                } else {
                    resourceLiveData.postValue(Resource.factory.error())
                }
            }

            override fun onFailure(call: Call<TvShowDetailPageData>, t: Throwable) {
                // A call that failed because it was cancelled clears the stored reference and posts nothing.
                if (call.isCanceled) {
                    this@TvShowDetailPageLoader.call = null
                    return
                }
                resourceLiveData.postValue(Resource.factory.error())
            }
        })
    }

    fun postDetails(details: TvShowDetailPageData?) {
        // Once a success or an error has been posted, supplied details are ignored, so an earlier
        // result is never overwritten here.
        if (resourceLiveData.value.status == Resource.Status.LOADING) {
            details?.let {
                resourceLiveData.postValue(Resource.factory.success(it))
            } ?: run {
                loadDetails()
            }
        }
    }

    fun cancel() {
        // After a cancel, onFailure posts nothing, so the LiveData keeps whatever state it last
        // held.
        call?.cancel()
    }
}
