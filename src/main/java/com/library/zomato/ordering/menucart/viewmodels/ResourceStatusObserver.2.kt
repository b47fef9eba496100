package com.library.zomato.ordering.menucart.viewmodels

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import com.zomato.commons.common.Event
import com.zomato.commons.network.Resource

/**
 * Forwards only the status of each resource as a one-off event.
 */
class ResourceStatusObserver(private val target : MediatorLiveData<Event<Resource.Status>>) : Observer<Resource<*>> {

    override fun onChanged(t: Resource<*>?) {
       handle(t)
    }

    fun handle(resource : Resource<*>?){
        // A null resource or a null status posts nothing.
        resource?.let { res ->
            res.status?.let { status ->
                target.value = Event(status)

            }
        }
    }
}
