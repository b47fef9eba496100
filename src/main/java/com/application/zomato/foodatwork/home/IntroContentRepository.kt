/*
 * Holds the intro content as LiveData. Before each request it publishes a data-less success, then
 * replaces it with the fetched content on success or an empty error on failure. Values are set
 * with liveData.value, which requires callbacks on the main thread, where Retrofit's enqueue
 * delivers them on Android.
 */
package com.application.zomato.foodatwork.home

import androidx.lifecycle.MutableLiveData
import com.zomato.commons.network.Resource
import com.zomato.commons.network.ResultCallback

class IntroContentRepository(private val apiInteractor: IntroContentInteractor) {
    val liveData = MutableLiveData<Resource<IntroContentData>>()

    fun fetchIntroContent() {
        liveData.value = Resource.success()
        apiInteractor.fetchIntroContent(object : ResultCallback<IntroContentData> {
            override fun onFailure(throwable: Throwable?) {
                liveData.value = Resource.error()
            }

            override fun onSuccess(response: IntroContentData) {
                liveData.value = Resource.success<IntroContentData>(response)
            }
        })
    }
}
