package com.library.zomato.ordering.menucart.viewmodels

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import com.zomato.commons.common.Event
import com.zomato.commons.network.Resource

/**
 * Codes: 3 for a first load with no data yet, 1 for an error, otherwise 0.
 * With a target, also forwards only the status of each resource as a one-off event.
 */
class ResourceStatusObserver(private val liveData: MediatorLiveData<Int>? = null,
                             private val target : MediatorLiveData<Event<Resource.Status>>? = null) : Observer<Resource<*>> {
    override fun onChanged(resource: Resource<*>?) {
        liveData?.value = when {
            // Loading with cached data falls through to 0, not 3.
            resource != null && resource.status == Resource.Status.LOADING && resource.data == null -> 3
            resource?.status == Resource.Status.ERROR -> 1
            else -> 0
        }
        if (target != null) handle(resource)
    }

    fun handle(resource : Resource<*>?){
        // A null resource or a null status posts nothing.
        resource?.let { res ->
            res.status?.let { status ->
                target?.value = Event(status)

            }
        }
    }
}
