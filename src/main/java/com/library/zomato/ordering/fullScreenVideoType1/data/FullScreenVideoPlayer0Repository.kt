/*
 * Holds the page state as a live resource that starts out as an error. provideData posts a success
 * wrapping the data given at construction, or posts another error when none was given.
 */
package com.library.zomato.ordering.fullScreenVideoType1.data

import com.library.zomato.ordering.fullScreenVideoType1.data.models.FullScreenVideoPageData
import com.library.zomato.ordering.utils.NonNullMutableLiveData
import com.zomato.commons.network.Resource

class FullScreenVideoPlayer0Repository(private val starter: FullScreenVideoPageData? = null) {
    val data = NonNullMutableLiveData(Resource.error<FullScreenVideoPageData>())
    /**
     * This reads the current value, so until a posted value is applied on the main thread it still
     * sees the initial error and returns null.
     */
    val dataIfSuccess: FullScreenVideoPageData?
        get() = if (data.value.status == Resource.Status.SUCCESS) data.value.data else null

    fun provideData() {
        starter?.let { it ->
            fetchFromCache(it)
        } ?: run {
            fetchFromNetwork()
        }
    }

    private fun fetchFromCache(data: FullScreenVideoPageData) {
        this.data.postValue(Resource.success(data))
    }

    private fun fetchFromNetwork() {
        data.postValue(Resource.error(null))
    }

    fun onDestroy() {

    }

}
