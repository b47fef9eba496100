package com.library.zomato.ordering.menucart.viewmodels

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import com.zomato.commons.network.Resource

/**
 * Codes: 3 for a first load with no data yet, 1 for an error, otherwise 0.
 */
internal class ResourceStatusObserver(private val liveData: MediatorLiveData<Int>) : Observer<Resource<*>> {
    override fun onChanged(resource: Resource<*>?) {
        liveData.value = when {
            // Loading with cached data falls through to 0, not 3.
            resource != null && resource.status == Resource.Status.LOADING && resource.data == null -> 3
            resource?.status == Resource.Status.ERROR -> 1
            else -> 0
        }
    }
}
